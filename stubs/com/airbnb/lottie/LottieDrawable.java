// Stand-in for Lottie's LottieDrawable: paints a placeholder of its composition and owns the
// animator that plays it.
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import app.ui.callbacks.AnimatorUpdateHandler;

import com.airbnb.lottie.model.layer.CompositionLayer;

public class LottieDrawable extends Drawable {
    /** Plays the animation: its value runs linearly from 0 to 1 over the composition's duration. */
    public final ProgressAnimator animator = new ProgressAnimator();
    public AsyncUpdates asyncUpdates = AsyncUpdates.AUTOMATIC;
    /** Layer of the current composition, null until one is set. */
    public CompositionLayer compositionLayer;
    private LottieComposition composition;
    private boolean playWhenSet;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shape = new RectF();

    public LottieDrawable() {
        animator.addUpdateListener(new AnimatorUpdateHandler(1, this));
    }

    /** The animator; getFrame() is the current frame of the composition. */
    public final class ProgressAnimator extends ValueAnimator {
        ProgressAnimator() {
            setFloatValues(0f, 1f);
            setInterpolator(new LinearInterpolator());
        }

        public float getFrame() {
            if (composition == null) {
                return 0f;
            }
            return composition.startFrame + getAnimatedFraction() * (composition.endFrame - composition.startFrame);
        }
    }

    /** Shows the composition; a play asked for before it came starts now. */
    public void setComposition(LottieComposition composition) {
        // Unlike Lottie, whose setComposition returns false and does nothing for the composition
        // it already has, this stub always rebuilds the layer and returns nothing.
        this.composition = composition;
        animator.setDuration(composition.durationMillis());
        compositionLayer = new CompositionLayer(this);
        invalidateSelf();
        if (playWhenSet) {
            playWhenSet = false;
            animator.start();
        }
    }

    /** Plays from the start; without a composition the play waits for one. */
    public void playAnimation() {
        if (composition == null) {
            playWhenSet = true;
        } else {
            animator.start();
        }
    }

    public boolean isAnimating() {
        return animator.isRunning();
    }

    public void cancelAnimation() {
        playWhenSet = false;
        animator.cancel();
    }

    /** A shape of the composition's proportions in its colour, centred, with its text on top. */
    @Override
    public void draw(Canvas canvas) {
        if (composition == null) {
            return;
        }
        Rect bounds = getBounds();
        float scale = Math.min(bounds.width() / (float) composition.width, bounds.height() / (float) composition.height);
        float w = composition.width * scale;
        float h = composition.height * scale;
        shape.set(bounds.exactCenterX() - w / 2, bounds.exactCenterY() - h / 2,
                bounds.exactCenterX() + w / 2, bounds.exactCenterY() + h / 2);
        paint.setColor(composition.color);
        canvas.drawRoundRect(shape, h / 4, h / 4, paint);
        if (composition.text != null) {
            // Dark text on light colours, white text on dark ones (perceived brightness 0-255).
            int c = composition.color;
            int brightness = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            paint.setColor(brightness > 150 ? Color.BLACK : Color.WHITE);
            paint.setTextSize(h * 0.4f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(composition.text, shape.centerX(),
                    shape.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    // The placeholder ignores alpha and colour filters.
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
