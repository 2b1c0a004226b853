// Plain stand-in for the Google Mobile Ads SDK: load results of a full-screen ad. It is not
// generic, so subclasses override onAdLoaded(Object) and cast to the ad type.
package com.google.android.gms.ads;

public abstract class AdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
