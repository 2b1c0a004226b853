package app.ui.callbacks;

import N0.w_2;
import com.google.android.material.textfield.FadeInIconDelegate;
import com.google.android.material.textfield.IconDelegate;

import android.animation.ValueAnimator;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.SplashActivity;

/**
 * Update listener whose target type depends on mode: 0 a SplashActivity, 1 a w_2 drawable, others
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
        Object target = this.target;
        switch (this.mode) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) target;
                Integer level = (Integer) animator.getAnimatedValue();
                // The animated value is the clip level, from 0 to 10000 for a ClipDrawable.
                splashActivity.clipDrawable.setLevel(level);
                return;
            case 1:
                w_2 drawable = (w_2) target;
                // When ENABLED the whole drawable is redrawn; otherwise only the layer gets the
                // new progress, and nothing happens without a layer.
                if (drawable.H == N0.a_2.ENABLED) {
                    drawable.invalidateSelf();
                } else {
                    V0.c layer = drawable.o;
                    if (layer != null) {
                        layer.s(drawable.b.a());
                    }
                }
                break;
            default:
                IconDelegate capsule = (FadeInIconDelegate) target;
                float alpha = (Float) animator.getAnimatedValue();
                capsule.iconView.setAlpha(alpha);
        }
    }
}
