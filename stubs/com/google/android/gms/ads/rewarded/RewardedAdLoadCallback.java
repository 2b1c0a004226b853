// Plain stand-in for the Google Mobile Ads SDK: load results of a rewarded ad; onAdLoaded gets
// a RewardedAd.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback {
}
