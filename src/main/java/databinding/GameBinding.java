/*
 * Gathers the game panel's views into final fields that the constructor sets once, so the rest of
 * the program reads them without lookups.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of the game panel. */
public final class GameBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout actionButton;
    /**
     * LevelPagerAdapter.open posts its level-start task on this view.
     */
    public final RelativeLayout boardContainer;
    public final ImageView hintIcon;
    public final TextView stepsText;
    public final TextView bestText;
    public final TextView hintCount;

    /**
     * Arguments follow this order, with a FrameLayout between boardContainer and hintIcon; the
     * three TextViews share a type, so swapping them still compiles.
     */
    public GameBinding(ConstraintLayout root, ConstraintLayout actionButton, RelativeLayout boardContainer,
            FrameLayout frame, ImageView hintIcon, TextView stepsText, TextView bestText, TextView hintCount) {
        this.root = root;
        this.actionButton = actionButton;
        this.boardContainer = boardContainer;
        this.hintIcon = hintIcon;
        this.stepsText = stepsText;
        this.bestText = bestText;
        this.hintCount = hintCount;
    }
}
