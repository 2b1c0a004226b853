package layout;

import android.view.View;

/**
 * Bounds of a laid-out list and of its children, margins and decorations included.
 */
public interface BoundsCallback {
    int getScrollRange();

    int getOffsetTop(View view);

    View getChildAtIndex(int index);

    int getItemCount();

    int getOffsetBottom(View view);
}
