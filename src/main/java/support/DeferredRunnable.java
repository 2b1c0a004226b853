package support;

import app.ui.ComponentHolder;

import menu.MenuItemModel;
import menu.MenuModel;
import menu.SubMenuEntry;

/**
 * Hover action posted by a cascading popup: closes the submenu shown after the hovered menu and
 * opens the hovered item's submenu.
 */
public final class DeferredRunnable implements Runnable {
    public final SubMenuEntry nextEntry;
    public final MenuItemModel item;
    public final MenuModel menu;
    public final int flags;

    public DeferredRunnable(ComponentHolder owner, SubMenuEntry nextEntry, MenuItemModel item, MenuModel menu, int flags) {
        this.nextEntry = nextEntry;
        this.item = item;
        this.menu = menu;
        this.flags = flags;
    }

    @Override
    public void run() {
        // Only that submenu closes, not the menus it came from.
        if (nextEntry != null) {
            nextEntry.menu.close(false);
        }
        // Disabled items and items without a submenu open nothing, but the submenu after the
        // hovered menu has still closed.
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, flags);
        }
    }
}
