// Plain stand-in for the Google Mobile Ads SDK: an error while showing a full-screen ad.
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike the SDK's AdError.
 */
public class AdError {
}
