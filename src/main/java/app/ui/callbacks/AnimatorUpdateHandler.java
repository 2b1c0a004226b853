/*
 * Per-frame ValueAnimator listener that pushes the animated value into a mode-selected target: a
 * clip drawable level, a Lottie redraw or layer progress, or an icon's alpha. The target is cast
 * on every frame, so the mode and the target must agree.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import com.airbnb.lottie.AsyncUpdates;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.CompositionLayer;
import com.google.android.material.textfield.FadeInIconDelegate;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.SplashActivity;

/**
 * Update listener whose target type depends on mode: 0 a SplashActivity, 1 a LottieDrawable, others
 * a FadeInIconDelegate.
 */
public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int mode;

    public AnimatorUpdateHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.mode) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) this.target;
                // Needs an animator that produces Integer values, such as one built with ofInt; a
                // float animator would fail this cast.
                Integer level = (Integer) animator.getAnimatedValue();
                splashActivity.clipDrawable.setLevel(level);
                return;
            case 1:
                LottieDrawable drawable = (LottieDrawable) this.target;
                // With async updates enabled, only a redraw is requested here. Otherwise the
                // composition layer is moved to the animator's current frame, which is skipped
                // while compositionLayer is null.
                if (drawable.asyncUpdates == AsyncUpdates.ENABLED) {
                    drawable.invalidateSelf();
                } else {
                    CompositionLayer layer = drawable.compositionLayer;
                    if (layer != null) {
                        layer.setProgress(drawable.animator.getFrame());
                    }
                }
                break;
            default:
                FadeInIconDelegate iconDelegate = (FadeInIconDelegate) this.target;
                // Needs a Float animated value, such as from ofFloat(0f, 1f), which fades the icon
                // from transparent to opaque.
                float alpha = (Float) animator.getAnimatedValue();
                iconDelegate.iconView.setAlpha(alpha);
        }
    }
}
