package menu;

import android.view.Menu;
import android.view.MenuItem;

/**
 * A menu that can be closed on its own and can run an item's action with flags.
 */
public interface MenuModel extends Menu {
    /** Closes this menu; closeAllMenus also closes the menus it was opened from. */
    void close(boolean closeAllMenus);

    /** Runs the item's action (opening its submenu if it has one); returns whether it was handled. */
    boolean performItemAction(MenuItem item, int flags);
}
