// Plain stand-in for the Google Mobile Ads SDK: the result of MobileAds.initialize (no details).
package com.google.android.gms.ads.initialization;

/**
 * A class here; the SDK's InitializationStatus is an interface.
 */
public final class InitializationStatus {
}
