/*
 * One-shot listener for the menu's start button. When the button's animation ends, it unregisters
 * itself from the button's Lottie animator and loads the idle animation asset. The loaded result
 * is handed to a LottieResultListener in mode 1 that holds this listener. Cancel, repeat and start
 * do nothing.
 */
package app.ui.callbacks;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

public final class StartButtonAnimationListener implements Animator.AnimatorListener {
    public final MainActivity activity;

    public StartButtonAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        MainActivity mainActivity = this.activity;
        LottieAnimationView lottie = mainActivity.binding.menuPanel.startButton;
        // Removed first, so this end handler runs only once even if the same animator plays again.
        lottie.lottieDrawable.animator.removeListener(this);
        // Switches the start button to its idle animation
        LottieCompositionFactory.fromAsset(mainActivity, "anim/start_button_idle.json")
                .addListener(new LottieResultListener(1, this));
    }
}
