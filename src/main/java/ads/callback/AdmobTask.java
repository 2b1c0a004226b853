/*
 * Reloads one kind of ad from a Runnable, picked by an action code fixed at construction, so the
 * load can be posted to a handler and run later. Interstitial and rewarded loads go through the
 * ads object held by the host activity rather than through this one. When there is no host yet,
 * the request is kept in a pending flag on the ads object instead.
 */
package ads.callback;

import app.ui.ScoreStore;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.ads.AdmobAds;

public final class AdmobTask implements Runnable {
    public final int action;
    public final AdmobAds ads;

    public AdmobTask(AdmobAds admobAds, int action) {
        this.action = action;
        this.ads = admobAds;
    }

    // action 0 reloads the banner, 1 the interstitial, anything else the rewarded ad
    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                AdmobAds admobAds = this.ads;
                // With no banner view there is nothing to load into, so the task ends without
                // doing anything.
                if (admobAds.bannerView != null) {
                    admobAds.loadBanner();
                    return;
                }
                return;
            }
            case 1: {
                AdmobAds admobAds = this.ads;
                ScoreStore scoreStore = admobAds.host;
                if (scoreStore != null) {
                    // The host's target must be a MainActivity; any other type fails the cast with
                    // ClassCastException.
                    MainActivity mainActivity = (MainActivity) scoreStore.target;
                    AdmobAds activityAds = mainActivity.adsManager;
                    if (activityAds != null) {
                        activityAds.loadInterstitial(mainActivity);
                        return;
                    }
                    return;
                }
                admobAds.pendingInterstitialLoad = true;
                return;
            }
            default: {
                AdmobAds admobAds = this.ads;
                if (admobAds.initialized) {
                    return;
                }
                ScoreStore scoreStore = admobAds.host;
                if (scoreStore != null) {
                    MainActivity mainActivity = (MainActivity) scoreStore.target;
                    AdmobAds activityAds = mainActivity.adsManager;
                    if (activityAds != null) {
                        activityAds.loadRewarded(mainActivity);
                        return;
                    }
                    return;
                }
                // Without a host, the request is parked in pendingInitialize rather than started.
                admobAds.pendingInitialize = true;
                return;
            }
        }
    }
}
