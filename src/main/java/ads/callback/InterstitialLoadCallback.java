/*
 * Records the outcome of an interstitial load on the shared ads object. On both success and
 * failure it clears interstitialLoading, stores the ad or null, and either notifies the host or
 * sets a pending flag when there is no host.
 */
package ads.callback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ui.ScoreStore;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.ads.AdmobAds;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdmobAds ads;

    public InterstitialLoadCallback(AdmobAds admobAds) {
        this.ads = admobAds;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdmobAds admobAds = this.ads;
        admobAds.interstitialLoading = false;
        loadAdError.getMessage();
        // A failed load leaves no stale ad behind, so a show attempt after this finds null.
        admobAds.interstitialAd = null;
        ScoreStore scoreStore = admobAds.host;
        if (scoreStore != null) {
            scoreStore.onInterstitialFailedToLoad();
        } else {
            admobAds.pendingInterstitialFailed = true;
        }
        // Code 2 is the Mobile Ads network error; only that code schedules a retry, 30000 ms (30
        // s) later on the main handler.
        if (loadAdError.getCode() == 2) {
            admobAds.mainHandler.postDelayed(admobAds.interstitialRetryRunnable, 30000L);
        }
    }

    @Override
    public final void onAdLoaded(Object ad) {
        // The ad arrives as Object, so it is cast back to InterstitialAd.
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        AdmobAds admobAds = this.ads;
        admobAds.interstitialLoading = false;
        admobAds.interstitialAd = interstitialAd;
        // Type 1 makes the full screen callback treat this as an interstitial, and that callback
        // uses this object to reach the same ads instance.
        interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this, 1));
        ScoreStore scoreStore = admobAds.host;
        if (scoreStore != null) {
            scoreStore.onInterstitialLoaded();
        } else {
            admobAds.pendingInterstitialLoaded = true;
        }
    }
}
