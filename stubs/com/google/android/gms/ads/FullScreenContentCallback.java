// Plain stand-in for the Google Mobile Ads SDK: events of a shown full-screen ad; every method
// does nothing unless overridden.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdImpression.
 */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
