package menu;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Popup showing a menu and its open submenus side by side.
 */
public class CascadingPopup {
    // Runs the delayed hover actions; each is posted with its menu as the token.
    public final Handler handler;
    // Menus now showing, the root first and each submenu after the menu it came from.
    public final ArrayList<SubMenuEntry> showingMenus = new ArrayList<>();

    /**
     * A menu's delayed actions can be cancelled together by passing that menu as the token.
     */
    public CascadingPopup(Handler handler) {
        this.handler = handler;
    }
}
