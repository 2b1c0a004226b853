// Stand-in for a Material icon delegate that fades its icon in, cycle after cycle.
package com.google.android.material.textfield;

import android.animation.ValueAnimator;
import android.view.View;

public class FadeInIconDelegate extends IconDelegate {
    // One fade-in cycle: alpha 0 to 1.
    public final ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0f, 1f);

    public FadeInIconDelegate(View iconView) {
        super(iconView);
    }

    /** Puts the icon back at the start of the fade before the next cycle. */
    public void resetFade() {
        iconView.setAlpha(0f);
    }
}
