// Stand-in for Material's HideBottomViewOnScrollBehavior: the animation hiding or showing its view.
package com.google.android.material.behavior;

import android.view.ViewPropertyAnimator;

/**
 * Does not extend CoordinatorLayout.Behavior, unlike Material's.
 */
public class HideBottomViewOnScrollBehavior {
    // Hide or show animation now running, or null.
    public ViewPropertyAnimator currentAnimator;
}
