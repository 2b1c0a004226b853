// Stand-in for Lottie's CompositionLayer: the layer that takes the animation's current frame.
package com.airbnb.lottie.model.layer;

import com.airbnb.lottie.LottieDrawable;

public class CompositionLayer {
    private final LottieDrawable drawable;

    public CompositionLayer(LottieDrawable drawable) {
        this.drawable = drawable;
    }

    /** Takes the new frame; the placeholder looks the same on every frame, so it only redraws. */
    public void setProgress(float frame) {
        drawable.invalidateSelf();
    }
}
