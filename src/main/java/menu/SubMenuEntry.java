package menu;

/**
 * One menu shown by a cascading popup.
 */
public class SubMenuEntry {
    public final MenuModel menu;

    /**
     * menu is the submenu DeferredRunnable closes when another item is hovered.
     */
    public SubMenuEntry(MenuModel menu) {
        this.menu = menu;
    }
}
