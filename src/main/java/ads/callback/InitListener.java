/*
 * Marks the shared ads object as initialized when the Mobile Ads SDK finishes starting, and passes
 * the event on to the host.
 */
package ads.callback;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ui.ScoreStore;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.ads.AdmobAds;

public final class InitListener implements OnInitializationCompleteListener {
    public final AdmobAds ads;

    public InitListener(AdmobAds admobAds) {
        this.ads = admobAds;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        AdmobAds admobAds = this.ads;
        // The flag is set before the host is told, so code run from onAdsInitialized already sees
        // initialized as true. Once it is true, AdmobTask's default action returns without
        // loading.
        admobAds.initialized = true;
        ScoreStore scoreStore = admobAds.host;
        if (scoreStore != null) {
            scoreStore.onAdsInitialized();
        } else {
            // Without a host, the completion is kept in a flag instead of being lost.
            admobAds.pendingAdsInitialized = true;
        }
    }
}
