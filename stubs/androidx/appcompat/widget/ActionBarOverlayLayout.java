// Stand-in for appcompat's ActionBarOverlayLayout: the state of its action bar hide/show animation.
package androidx.appcompat.widget;

import android.view.ViewPropertyAnimator;

/**
 * A plain class here, not a ViewGroup as in appcompat.
 */
public class ActionBarOverlayLayout {
    // Animation now moving the action bar, or null.
    public ViewPropertyAnimator mCurrentActionBarTopAnimator;
    // Whether that animation was started by a fling.
    public boolean mAnimatingForFling;
}
