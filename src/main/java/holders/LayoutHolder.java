/*
 * Holds the levels panel's root layout and its ViewPager2 in final fields set once by the
 * constructor.
 */
package holders;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/** Views of the levels panel. */
public final class LayoutHolder {
    public final ConstraintLayout root;
    public final ViewPager2 content;

    public LayoutHolder(ConstraintLayout root, int unused, ViewPager2 content) {
        this.root = root;
        this.content = content;
    }
}
