/*
 * Animator listener that switches on an integer mode to pick what to do with target, casting
 * target again on every callback. The mode and the target's type must therefore match, or the cast
 * throws ClassCastException. On end: mode 0 leaves the splash screen for MainActivity, modes 1 and
 * 3 drop stored animator references, mode 2 restarts a fade-in, mode 4 ends a transition and
 * detaches, and any other mode retints an animated drawable from its checkbox callbacks. Start
 * acts only in mode 5, and cancel acts only in mode 3.
 */
package app.ui.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.transition.Transition;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.checkbox.IconAnimationCallback;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.FadeInIconDelegate;

import java.util.ArrayList;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.SplashActivity;

public final class AnimatorStateAdapter extends AnimatorListenerAdapter {
    /**
     * Its type is never checked before the cast that the mode selects, so a wrong pairing fails
     * only when the animation fires.
     */
    public final Object target;
    public final int mode;

    public AnimatorStateAdapter(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                // Calling finish() after startActivity takes the splash off the back stack, so
                // back from MainActivity cannot return to it.
                SplashActivity splashActivity = (SplashActivity) this.target;
                Context applicationContext = splashActivity.getApplicationContext();
                Intent intent = new Intent(applicationContext, MainActivity.class);
                splashActivity.startActivity(intent);
                splashActivity.finish();
                break;

            case 1:
                HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) this.target;
                // Only the behavior's reference to the finished animator is cleared; nothing is
                // hidden or shown here.
                behavior.currentAnimator = null;
                break;

            case 2:
                FadeInIconDelegate iconDelegate = (FadeInIconDelegate) this.target;
                // resetFade() runs before fadeInAnimator is started again so the next cycle begins
                // from the reset state.
                iconDelegate.resetFade();
                iconDelegate.fadeInAnimator.start();
                break;

            case 3:
                ActionBarOverlayLayout overlay = (ActionBarOverlayLayout) this.target;
                // The same two fields are reset in onAnimationCancel, so the overlay's state is
                // cleared whether the animator ends or is cancelled.
                overlay.mCurrentActionBarTopAnimator = null;
                overlay.mAnimatingForFling = false;
                break;

            case 4:
                Transition transition = (Transition) this.target;
                transition.end();
                // Removing this listener means later runs of the same animator no longer call
                // end() on the transition.
                animator.removeListener(this);
                break;

            default:
                AnimatedVectorDrawableCompat drawable = (AnimatedVectorDrawableCompat) this.target;
                // Copy so callbacks may change the list while it is walked
                ArrayList safeList = new ArrayList(drawable.mAnimationCallbacks);
                // size is read once from the copy, so callbacks added while the loop runs are not
                // visited.
                int size = safeList.size();
                for (int i = 0; i < size; ++i) {
                    // Every entry must be an IconAnimationCallback, or the cast throws.
                    MaterialCheckBox checkBox = ((IconAnimationCallback) safeList.get(i)).checkBox;
                    ColorStateList colorTint = checkBox.buttonTintList;
                    if (colorTint != null) {
                        // Each tinted checkbox overwrites the previous tint list, so when several
                        // have one, the last in the list wins.
                        DrawableCompat.setTintList(drawable, colorTint);
                    }
                }
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 3:
                ActionBarOverlayLayout overlay = (ActionBarOverlayLayout) this.target;
                overlay.mCurrentActionBarTopAnimator = null;
                overlay.mAnimatingForFling = false;
                break;

            default:
                // AnimatorListenerAdapter's own methods do nothing, so cancel is ignored in every
                // mode but 3.
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 5:
                AnimatedVectorDrawableCompat drawable = (AnimatedVectorDrawableCompat) this.target;
                ArrayList safeList = new ArrayList(drawable.mAnimationCallbacks);
                int size = safeList.size();
                for (int i = 0; i < size; ++i) {
                    MaterialCheckBox checkBox = ((IconAnimationCallback) safeList.get(i)).checkBox;
                    ColorStateList colorTint = checkBox.buttonTintList;
                    if (colorTint != null) {
                        // Unlike the end branch, this resolves one colour for the checkbox's
                        // current checked state, falling back to the list's default colour when no
                        // entry matches that state.
                        int colorForState = colorTint.getColorForState(checkBox.currentStateChecked, colorTint.getDefaultColor());
                        DrawableCompat.setTint(drawable, colorForState);
                    }
                }
                break;

            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
