package app.ui.callbacks;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

/**
 * Kind 0 plays the start button once and adds the listener; any other kind loops it.
 */
public final class LottieResultListener implements LottieListener {
    public final int kind;
    public final Object owner;

    public LottieResultListener(final int kind, final Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object o) {
        final int kind = this.kind;
        final LottieComposition r = (LottieComposition) o;
        switch (kind) {
            case 0: {
                final MainActivity act = (MainActivity) owner;
                ((LottieAnimationView) act.binding.menuPanel.c).setComposition(r);
                ((LottieAnimationView) act.binding.menuPanel.c).setRepeatCount(0);
                ((LottieAnimationView) act.binding.menuPanel.c).lottieDrawable.animator.addListener(act.startButtonListener);
                ((LottieAnimationView) act.binding.menuPanel.c).playAnimation();
                return;
            }

            default: {
                final MainActivity act = ((StartButtonAnimationListener) owner).activity;
                ((LottieAnimationView) act.binding.menuPanel.c).setComposition(r);
                ((LottieAnimationView) act.binding.menuPanel.c).setRepeatCount(-1);
                ((LottieAnimationView) act.binding.menuPanel.c).setRepeatMode(1);
                ((LottieAnimationView) act.binding.menuPanel.c).playAnimation();
                return;
            }
        }
    }
}
