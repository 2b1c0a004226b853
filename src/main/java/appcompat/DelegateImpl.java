package appcompat;

import android.view.Window;

import menu.MenuModel;

/**
 * Activity delegate side of the action bar: tells the window callback about its action menu.
 */
public class DelegateImpl {
    // Feature id of the support action bar panel.
    public static final int FEATURE_SUPPORT_ACTION_BAR = 108;

    public final Window window;

    public DelegateImpl(Window window) {
        this.window = window;
    }

    /** Reports the action menu's panel as closed. */
    public void closeActionMenu(MenuModel menu) {
        Window.Callback callback = window.getCallback();
        if (callback != null) {
            // Sent under the support action bar's feature id, so the callback sees that panel
            // closing. With no callback, nothing is reported.
            callback.onPanelClosed(FEATURE_SUPPORT_ACTION_BAR, menu);
        }
    }
}
