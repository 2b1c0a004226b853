package app.ui.callbacks;

import N0.j_2;
import N0.y_2;

import com.airbnb.lottie.LottieAnimationView;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

/**
 * Kind 0 plays the start button once and adds the listener; any other kind loops it.
 */
public final class LottieResultListener implements y_2 {
    public final int kind;
    public final Object owner;

    public LottieResultListener(final int kind, final Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object o) {
        final int kind = this.kind;
        final j_2 r = (j_2) o;
        switch (kind) {
            case 0: {
                final MainActivity act = (MainActivity) owner;
                ((LottieAnimationView) act.binding.menuPanel.startButton).setComposition(r);
                ((LottieAnimationView) act.binding.menuPanel.startButton).setRepeatCount(0);
                ((LottieAnimationView) act.binding.menuPanel.startButton).h.b.addListener(act.startButtonListener);
                ((LottieAnimationView) act.binding.menuPanel.startButton).e();
                return;
            }

            default: {
                final MainActivity act = ((StartButtonAnimationListener) owner).activity;
                ((LottieAnimationView) act.binding.menuPanel.startButton).setComposition(r);
                ((LottieAnimationView) act.binding.menuPanel.startButton).setRepeatCount(-1);
                ((LottieAnimationView) act.binding.menuPanel.startButton).setRepeatMode(1);
                ((LottieAnimationView) act.binding.menuPanel.startButton).e();
                return;
            }
        }
    }
}
