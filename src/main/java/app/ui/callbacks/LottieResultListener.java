/*
 * Applies a loaded Lottie composition to the menu start button, and kind decides how the owner is
 * cast and how the animation repeats. With kind 0 the owner is the MainActivity itself; the button
 * plays once, and the activity's startButtonListener is attached to the button's animator. Any
 * other kind takes the activity from a StartButtonAnimationListener owner and loops the
 * composition with no end.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

public final class LottieResultListener implements LottieListener {
    /**
     * A value of 0 needs owner to be a MainActivity, and any other value needs a
     * StartButtonAnimationListener; a mismatch throws ClassCastException in onResult.
     */
    public final int kind;
    public final Object owner;

    public LottieResultListener(final int kind, final Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        // The cast assumes the result is a LottieComposition.
        final LottieComposition composition = (LottieComposition) result;
        switch (kind) {
            case 0: {
                final MainActivity act = (MainActivity) owner;
                act.binding.menuPanel.startButton.setComposition(composition);
                // A repeat count of 0 means one run, so the animator reaches its end once and
                // startButtonListener can react to that.
                act.binding.menuPanel.startButton.setRepeatCount(0);
                act.binding.menuPanel.startButton.lottieDrawable.animator.addListener(act.startButtonListener);
                act.binding.menuPanel.startButton.playAnimation();
                return;
            }

            default: {
                final MainActivity act = ((StartButtonAnimationListener) owner).activity;
                act.binding.menuPanel.startButton.setComposition(composition);
                // INFINITE with RESTART loops forever, and each cycle starts again from the first
                // frame.
                act.binding.menuPanel.startButton.setRepeatCount(ValueAnimator.INFINITE);
                act.binding.menuPanel.startButton.setRepeatMode(ValueAnimator.RESTART);
                act.binding.menuPanel.startButton.playAnimation();
                return;
            }
        }
    }
}
