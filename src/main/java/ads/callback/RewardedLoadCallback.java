/*
 * Records the outcome of a rewarded ad load on the shared ads object, following the same steps as
 * the interstitial callback except that a failed load schedules no retry.
 */
package ads.callback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ui.ScoreStore;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.ads.AdmobAds;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdmobAds ads;

    public RewardedLoadCallback(AdmobAds admobAds) {
        this.ads = admobAds;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdmobAds admobAds = this.ads;
        admobAds.rewardedLoading = false;
        loadAdError.getMessage();
        admobAds.getClass();
        // Clearing the stored ad on failure means later checks find no rewarded ad to show.
        admobAds.rewardedAd = null;
        ScoreStore scoreStore = admobAds.host;
        if (scoreStore != null) {
            scoreStore.onRewardedFailedToLoad();
        } else {
            admobAds.pendingRewardedFailed = true;
        }
    }

    @Override
    public final void onAdLoaded(Object ad) {
        RewardedAd rewardedAd = (RewardedAd) ad;
        AdmobAds admobAds = this.ads;
        admobAds.rewardedLoading = false;
        admobAds.rewardedAd = rewardedAd;
        // Type 0 marks the full screen callback as rewarded, so its casts go back to this class
        // and it clears rewardedAd when the ad is shown or fails to show.
        rewardedAd.setFullScreenContentCallback(new FullScreenCallback(this, 0));
        ScoreStore scoreStore = admobAds.host;
        if (scoreStore != null) {
            scoreStore.onRewardedLoaded();
        } else {
            admobAds.pendingRewardedLoaded = true;
        }
    }
}
