// Stand-in for Lottie's AsyncUpdates: how animation updates reach the drawable.
package com.airbnb.lottie;

/**
 * Lacks Lottie's DISABLED.
 */
public enum AsyncUpdates {
    /** Updates go through the composition layer (the default). */
    AUTOMATIC,
    /** Every update redraws the whole drawable. */
    ENABLED
}
