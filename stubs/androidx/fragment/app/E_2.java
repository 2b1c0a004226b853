// Stand-in for androidx FragmentManager's launched-fragment record: who started a request.
package androidx.fragment.app;

public class E_2 {
    // Id of the fragment that launched the request.
    public final String a;

    public E_2(String a) {
        this.a = a;
    }
}
