/*
 * Receives full screen lifecycle events for a loaded rewarded or interstitial ad and routes them
 * to the shared ads object, reached through the load callback that created this one. The type code
 * decides which callback class loadCallback is cast to, so the two must agree or the cast fails.
 * Showing an ad or failing to show it clears the stored ad reference. Dismissing an interstitial
 * also clears it and asks the host activity to refresh its hint state on the UI thread.
 */
package ads.callback;

import app.ui.ScoreStore;
import app.ui.callbacks.HintUpdateTask;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.ads.AdmobAds;

// type 0 serves a rewarded ad, any other type an interstitial
public final class FullScreenCallback extends FullScreenContentCallback {
    /**
     * Fixed at construction: RewardedLoadCallback passes 0 and InterstitialLoadCallback passes 1.
     */
    public final int type;
    public final AdLoadCallback loadCallback;

    public FullScreenCallback(AdLoadCallback loadCallback, int type) {
        this.type = type;
        this.loadCallback = loadCallback;
    }

    @Override 
    public final void onAdClicked() {
        switch (this.type) {
            case 0:
                super.onAdClicked();
                RewardedLoadCallback rewardedLoadCallback = (RewardedLoadCallback) this.loadCallback;
                rewardedLoadCallback.ads.getClass();
                return;
            default:
                super.onAdClicked();
                InterstitialLoadCallback interstitialLoadCallback = (InterstitialLoadCallback) this.loadCallback;
                interstitialLoadCallback.ads.getClass();
                return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.type) {
            // A dismissed rewarded ad changes no state here, because its reference was already
            // cleared when it was shown.
            case 0:
                super.onAdDismissedFullScreenContent();
                RewardedLoadCallback rewardedLoadCallback = (RewardedLoadCallback) this.loadCallback;
                rewardedLoadCallback.ads.getClass();
                return;
            default:
                super.onAdDismissedFullScreenContent();
                InterstitialLoadCallback interstitialLoadCallback = (InterstitialLoadCallback) this.loadCallback;
                AdmobAds admobAds = interstitialLoadCallback.ads;
                admobAds.interstitialAd = null;
                ScoreStore scoreStore = admobAds.host;
                if (scoreStore != null) {
                    MainActivity mainActivity = (MainActivity) scoreStore.target;
                    // The hint update is posted only while the activity still has its view binding
                    // and is not finishing, so a dismissal during teardown touches no views and
                    // sets no pending flag.
                    if (mainActivity.binding != null && !mainActivity.isFinishing()) {
                        mainActivity.runOnUiThread(new HintUpdateTask(scoreStore, 1));
                        return;
                    }
                    return;
                }
                // Without a host, the dismissal is remembered in pendingInterstitialDismissed.
                admobAds.pendingInterstitialDismissed = true;
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.type) {
            case 0:
                super.onAdFailedToShowFullScreenContent(adError);
                RewardedLoadCallback rewardedLoadCallback = (RewardedLoadCallback) this.loadCallback;
                rewardedLoadCallback.ads.getClass();
                // A rewarded ad that could not be shown is dropped, so a new one has to be loaded
                // before the next attempt.
                rewardedLoadCallback.ads.rewardedAd = null;
                return;
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                InterstitialLoadCallback interstitialLoadCallback = (InterstitialLoadCallback) this.loadCallback;
                interstitialLoadCallback.ads.getClass();
                interstitialLoadCallback.ads.interstitialAd = null;
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.type) {
            case 0:
                super.onAdShowedFullScreenContent();
                RewardedLoadCallback rewardedLoadCallback = (RewardedLoadCallback) this.loadCallback;
                rewardedLoadCallback.ads.getClass();
                // The reference is cleared as soon as the ad is on screen, so the same ad object
                // cannot be shown a second time.
                rewardedLoadCallback.ads.rewardedAd = null;
                return;
            default:
                super.onAdShowedFullScreenContent();
                InterstitialLoadCallback interstitialLoadCallback = (InterstitialLoadCallback) this.loadCallback;
                interstitialLoadCallback.ads.getClass();
                interstitialLoadCallback.ads.interstitialAd = null;
                return;
        }
    }
}
