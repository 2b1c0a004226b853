// Stand-in for androidx DefaultLifecycleObserver: told of each lifecycle event of the owner it watches.
package androidx.lifecycle;

/**
 * Unlike androidx, onResume gets no owner.
 */
public interface DefaultLifecycleObserver {
    /** The owner was created. */
    void onCreate(LifecycleOwner owner);

    /** The owner was started. */
    void onStart(LifecycleOwner owner);

    /** The owner was resumed. */
    void onResume();

    /** The owner is pausing. */
    void onPause(LifecycleOwner owner);

    /** The owner is stopping. */
    void onStop(LifecycleOwner owner);

    /** The owner is being destroyed. */
    void onDestroy(LifecycleOwner owner);
}
