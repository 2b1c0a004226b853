/*
 * Chains animations on the game panel's hint icon: when the watched animation ends, the stored
 * ScaleAnimation starts on the hint icon. If this listener is also set on that same
 * ScaleAnimation, each end restarts it, making a loop. Start and repeat are ignored.
 */
package app.ui.callbacks;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

public final class ScaleAnimationEndListener implements Animation.AnimationListener {
    public final MainActivity activity;
    public final ScaleAnimation scaleAnimation;

    @Override
    public final void onAnimationEnd(Animation animation) {
        // binding must still be set when the animation ends, or this dereference fails.
        this.activity.binding.gamePanel.hintIcon.startAnimation(this.scaleAnimation);
    }

    public ScaleAnimationEndListener(MainActivity activity, ScaleAnimation scaleAnimation) {
        this.activity = activity;
        this.scaleAnimation = scaleAnimation;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
