package menu;

import android.view.MenuItem;

/**
 * Callbacks from a menu to its owner.
 */
public interface MenuCallback {
    void onMenuClosing(MenuModel menu);

    /** Returns whether the selected item was handled. */
    boolean dispatchMenuItem(MenuModel menu, MenuItem menuItem);
}
