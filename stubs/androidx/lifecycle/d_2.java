// Stand-in for the androidx lifecycle observer: told of each lifecycle event of the owner it watches.
package androidx.lifecycle;

public interface d_2 {
    /** The owner was created. */
    void b(r_2 owner);

    /** The owner was started. */
    void e(r_2 owner);

    /** The owner was resumed. */
    void onResume();

    /** The owner is pausing. */
    void d(r_2 owner);

    /** The owner is stopping. */
    void f(r_2 owner);

    /** The owner is being destroyed. */
    void a(r_2 owner);
}
