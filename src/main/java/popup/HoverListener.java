package popup;

import menu.MenuItemModel;
import menu.MenuModel;

/**
 * Hover events over the items of a popup menu.
 */
public interface HoverListener {
    /** The pointer left the item: drop the actions pending for the menu. */
    void cancelPendingCallbacks(MenuModel menu, MenuItemModel item);

    /** The pointer entered the item: schedule its submenu to show. */
    void scheduleMenuShow(MenuModel menu, MenuItemModel item);
}
