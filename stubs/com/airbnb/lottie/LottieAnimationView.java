// Stand-in for Lottie's LottieAnimationView (with its UserActionTaken): a view that draws a
// placeholder drawable and plays its animator.
package com.airbnb.lottie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class LottieAnimationView extends View {
    /** The drawable that paints the animation and owns its animator. */
    public final LottieDrawable lottieDrawable = new LottieDrawable();
    /** Actions the user has asked of this view. */
    public final Set<UserActionTaken> userActionsTaken = new HashSet<>();

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lottieDrawable.setCallback(this);
    }

    /** Cancels the animation. */
    public void cancelAnimation() {
        lottieDrawable.cancelAnimation();
    }

    /** Plays the animation from the start (once a composition is set). */
    public void playAnimation() {
        // Leaves userActionsTaken untouched; Lottie records PLAY_OPTION here.
        lottieDrawable.playAnimation();
    }

    public void setComposition(LottieComposition composition) {
        lottieDrawable.setComposition(composition);
    }

    /** -1 repeats forever. */
    public void setRepeatCount(int count) {
        lottieDrawable.animator.setRepeatCount(count);
    }

    /** 1 restarts each repeat, 2 reverses it. */
    public void setRepeatMode(int mode) {
        lottieDrawable.animator.setRepeatMode(mode);
    }

    /** Loads the composition from the named asset and shows it when it arrives. */
    public void setAnimation(String assetName) {
        LottieCompositionFactory.fromAsset(getContext(), assetName).addListener(result -> setComposition((LottieComposition) result));
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == lottieDrawable || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        lottieDrawable.setBounds(0, 0, getWidth(), getHeight());
        lottieDrawable.draw(canvas);
    }

    /** Actions the user asked of the view. */
    public enum UserActionTaken {
        /**
         * Only PLAY_OPTION of Lottie's values.
         */
        PLAY_OPTION
    }
}
