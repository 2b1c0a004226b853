package support;

import androidx.appcompat.widget.Toolbar;

import popup.MenuItemClickListener;

/**
 * Item click listener of a toolbar's menu view; the toolbar's menu providers get the clicks.
 */
public final class ToolbarMenuListener implements MenuItemClickListener {
    public final Toolbar toolbar;

    /**
     * Bound to one toolbar for its lifetime, since the field is final.
     */
    public ToolbarMenuListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
