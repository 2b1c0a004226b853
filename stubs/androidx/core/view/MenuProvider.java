// Stand-in for androidx MenuProvider, as FragmentManager registers it: hands menu item selection to its handler.
package androidx.core.view;

public class MenuProvider {
    public final Handler handler;

    public MenuProvider(Handler handler) {
        this.handler = handler;
    }

    /** Handles a selected menu item. */
    public interface Handler {
        /** Returns whether the selected item was handled. */
        boolean dispatchOptionsItemSelected();
    }
}
