// Plain stand-in for the Google Mobile Ads SDK: load results of an interstitial; onAdLoaded gets
// an InterstitialAd.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback {
}
