// Plain stand-in for the Google Mobile Ads SDK: the reward a rewarded ad grants (no details).
package com.google.android.gms.ads.rewarded;

/**
 * Has no amount or type, unlike the SDK's RewardItem.
 */
public final class RewardItem {
}
