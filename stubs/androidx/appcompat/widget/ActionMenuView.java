// Stand-in for appcompat's ActionMenuView: the callbacks its menu reports to.
package androidx.appcompat.widget;

import menu.MenuCallback;
import popup.MenuItemClickListener;

/**
 * A plain class here, not a layout view as in appcompat.
 */
public class ActionMenuView {
    // Owner's menu callback, or null.
    public MenuCallback mMenuBuilderCallback;
    // Item click listener, or null.
    public MenuItemClickListener mOnMenuItemClickListener;
}
