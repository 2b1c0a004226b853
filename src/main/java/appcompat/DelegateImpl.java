package appcompat;

import android.view.Window;

import menu.MenuModel;

/**
 * Activity delegate side of the action bar: tells the window callback about its action menu.
 */
public class DelegateImpl {
    // Feature id of the support action bar panel.
    private static final int FEATURE_SUPPORT_ACTION_BAR = 108;

    public final Window window;
    private boolean closingActionMenu;

    public DelegateImpl(Window window) {
        this.window = window;
    }

    /** Reports the action menu's panel as closed; a nested call while closing is ignored. */
    public void closeActionMenu(MenuModel menu) {
        if (closingActionMenu) {
            return;
        }
        closingActionMenu = true;
        Window.Callback callback = window.getCallback();
        if (callback != null) {
            callback.onPanelClosed(FEATURE_SUPPORT_ACTION_BAR, menu);
        }
        closingActionMenu = false;
    }
}
