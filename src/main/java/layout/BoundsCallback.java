package layout;

import android.view.View;

/**
 * Bounds of a laid-out list and of its children, margins and decorations included.
 */
public interface BoundsCallback {
    int getParentEnd();

    int getOffsetTop(View view);

    View getChildAtIndex(int index);

    int getParentStart();

    int getOffsetBottom(View view);
}
