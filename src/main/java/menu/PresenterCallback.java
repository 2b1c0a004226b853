package menu;

/**
 * Callbacks from a menu presenter to its owner.
 */
public interface PresenterCallback {
    void dispatchMenuChange(MenuModel menu, boolean allMenusAreClosing);

    /** Returns whether the owner took the opened menu. */
    boolean onMenuOpened(MenuModel menu);
}
