package layout;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out the children of a list view; reads padding and children from that view.
 */
public class ItemLayout {
    private final ViewGroup host;
    // Width of the host as last measured.
    public int width;

    public ItemLayout(ViewGroup host) {
        this.host = host;
        this.width = host.getWidth();
        // Keeps width current after each layout. The first value is read before any layout and can
        // be 0.
        host.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> width = right - left);
    }

    public int getPaddingLeft() {
        return host.getPaddingLeft();
    }

    public int getPaddingRight() {
        return host.getPaddingRight();
    }

    public View getChild(int index) {
        return host.getChildAt(index);
    }
}
