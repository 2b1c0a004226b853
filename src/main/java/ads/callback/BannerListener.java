/*
 * Reacts to banner load events from the Mobile Ads SDK by updating the shared ads object. Every
 * load result clears its bannerLoading flag, a network failure schedules another load, and a
 * successful load makes a collapsed banner visible.
 */
package ads.callback;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.ads.AdmobAds;

public final class BannerListener extends AdListener {
    public final AdmobAds ads;

    public BannerListener(AdmobAds admobAds) {
        this.ads = admobAds;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        this.ads.getClass();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdmobAds admobAds = this.ads;
        admobAds.bannerLoading = false;
        loadAdError.getMessage();
        // Only error code 2 schedules a retry, posting bannerLoadRunnable to the main handler
        // 30000 ms (30 s) later; other codes schedule nothing.
        if (loadAdError.getCode() == 2) {
            admobAds.mainHandler.postDelayed(admobAds.bannerLoadRunnable, 30000L);
        }
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        AdmobAds admobAds = this.ads;
        admobAds.bannerLoading = false;
        if (admobAds.bannerView == null) {
            return;
        }
        admobAds.getClass();
        // A view hidden with GONE is revealed on load, while INVISIBLE is left as it is.
        if (admobAds.bannerView.getVisibility() == View.GONE) {
            admobAds.getClass();
            admobAds.bannerView.setVisibility(View.VISIBLE);
        }
    }
}
