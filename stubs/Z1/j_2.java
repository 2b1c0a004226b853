// Stand-in for a Material icon delegate that fades its icon in, cycle after cycle.
package Z1;

import android.animation.ValueAnimator;
import android.view.View;

public class j_2 extends p_2 {
    // One fade-in cycle: alpha 0 to 1.
    public final ValueAnimator r = ValueAnimator.ofFloat(0f, 1f);

    public j_2(View d) {
        super(d);
    }

    /** Puts the icon back at the start of the fade before the next cycle. */
    public void q() {
        d.setAlpha(0f);
    }
}
