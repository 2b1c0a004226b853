/*
 * Keeps the menu panel's four views in final fields and can search them by tag.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/** Views of the menu panel. */
public final class MenuBinding {
    public final ConstraintLayout root;
    public final ImageView exitButton;
    public final LottieAnimationView startButton;
    public final LottieAnimationView title;

    public MenuBinding(ConstraintLayout root, ImageView exitButton, LottieAnimationView startButton, LottieAnimationView title) {
        this.root = root;
        this.exitButton = exitButton;
        this.startButton = startButton;
        this.title = title;
    }

    /** The held view whose tag equals tag, else null. */
    public Object findViewByTag(String tag) {
        // Checks root, exitButton, startButton and title in that order and returns the first
        // match, so a tag shared by two views yields the earlier one.
        for (View view : new View[] {root, exitButton, startButton, title}) {
            // Null view slots are skipped; tag itself must not be null.
            if (view != null && tag.equals(view.getTag())) {
                return view;
            }
        }
        return null;
    }
}
