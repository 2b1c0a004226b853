// Stand-in for androidx FragmentManager's menu provider: hands menu item selection to its handler.
package androidx.fragment.app;

public class z_2 {
    public final Handler a;

    public z_2(Handler a) {
        this.a = a;
    }

    /** Handles a selected menu item. */
    public interface Handler {
        /** Returns whether the selected item was handled. */
        boolean o();
    }
}
