// Stand-in for Lottie's CompositionLayer: the layer that takes the animation's current frame.
package V0;

import N0.w_2;

public class c {
    private final w_2 drawable;

    public c(w_2 drawable) {
        this.drawable = drawable;
    }

    /** Takes the new frame; the placeholder looks the same on every frame, so it only redraws. */
    public void s(float frame) {
        drawable.invalidateSelf();
    }
}
