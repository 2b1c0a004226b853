// Stand-in for Lottie's AsyncUpdates: how animation updates reach the drawable.
package N0;

public enum a_2 {
    /** Updates go through the composition layer (the default). */
    AUTOMATIC,
    /** Every update redraws the whole drawable. */
    ENABLED
}
