package layout;

import android.graphics.Rect;
import android.view.ViewGroup;

/**
 * Layout params of a list child: margins plus the insets its item decorations add.
 */
public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Starts all zero, so a child with no decorations adds no insets.
     */
    public final Rect decorInsets = new Rect();

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
