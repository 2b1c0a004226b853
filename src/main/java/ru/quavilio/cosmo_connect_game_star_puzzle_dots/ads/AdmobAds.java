/*
 * Manages banner, interstitial and rewarded ads from the Google Mobile Ads SDK as a lifecycle
 * observer that registers itself in the constructor. Load requests made before initialization only
 * set pending request flags. After initialization, a load is skipped while another of that kind is
 * loading or an ad of that kind is already held. onResume replays each set pending flag to the
 * ScoreStore host, whose target must be a MainActivity, and then clears it. onDestroy releases the
 * ads.
 */
package ru.quavilio.cosmo_connect_game_star_puzzle_dots.ads;

import ads.callback.AdmobTask;
import ads.callback.BannerListener;
import ads.callback.InitListener;
import ads.callback.InterstitialLoadCallback;
import ads.callback.RewardedLoadCallback;
import app.ui.ScoreStore;
import app.ui.callbacks.HintUpdateTask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

public class AdmobAds implements DefaultLifecycleObserver {
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    public AdView bannerView;
    /**
     * Receives the replayed events in onResume. Its target is cast to MainActivity there, and
     * while host is null nothing is replayed.
     */
    public ScoreStore host;
    /**
     * interstitialLoading and rewardedLoading are set just before a load is issued and block
     * another load of that kind. onDestroy resets all three loading flags.
     */
    public boolean interstitialLoading;
    public boolean bannerLoading;
    public boolean rewardedLoading;
    /**
     * These three record a load that was asked for before initialization. Only the flag is kept,
     * not the Context.
     */
    public boolean pendingBannerLoad;
    public boolean pendingInterstitialRequest;
    public boolean pendingRewardedRequest;
    /**
     * onResume handles and clears the flags from here through pendingInterstitialLoad while host
     * is set. The exception is pendingBannerAttach, which stays set until a banner view exists.
     */
    public boolean pendingInterstitialDismissed;
    public boolean pendingInterstitialLoaded;
    public boolean pendingInterstitialFailed;
    public boolean pendingRewardEarned;
    public boolean pendingRewardedLoaded;
    public boolean pendingRewardedFailed;
    public boolean pendingBannerAttach;
    public boolean pendingAdsInitialized;
    public boolean pendingInitialize;
    public boolean pendingInterstitialLoad;
    /**
     * All three load methods check this flag. initializeAds sets it false when initialization
     * throws.
     */
    public boolean initialized;
    /**
     * Bound to the main looper, so tasks posted on it run on the UI thread.
     */
    public final Handler mainHandler;
    public final RewardedLoadCallback rewardedCallback;
    public final InterstitialLoadCallback interstitialCallback;
    public final BannerListener bannerListener;

    /**
     * The three tasks share one class and differ by the selector 0, 1 or 2. They are kept as
     * fields so that removeCallbacks can match them by identity.
     */
    public final AdmobTask bannerLoadRunnable;
    public final AdmobTask interstitialRetryRunnable;
    public final AdmobTask initRetryRunnable;

    /**
     * addObserver may dispatch catch-up lifecycle events right away, so it is called last, after
     * every field has been set.
     */
    public AdmobAds(LifecycleRegistry lifecycle) {
        this.pendingBannerAttach = false;
        this.pendingInterstitialDismissed = false;
        this.pendingInterstitialLoaded = false;
        this.pendingInterstitialFailed = false;
        this.pendingRewardEarned = false;
        this.pendingRewardedLoaded = false;
        this.pendingRewardedFailed = false;
        this.pendingAdsInitialized = false;
        this.pendingInitialize = false;
        this.pendingInterstitialLoad = false;
        this.interstitialLoading = false;
        this.bannerLoading = false;
        this.rewardedLoading = false;
        this.initialized = false;
        this.pendingBannerLoad = false;
        this.pendingInterstitialRequest = false;
        this.pendingRewardedRequest = false;
        this.host = null;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.rewardedCallback = new RewardedLoadCallback(this);
        this.interstitialCallback = new InterstitialLoadCallback(this);
        this.bannerListener = new BannerListener(this);
        this.bannerLoadRunnable = new AdmobTask(this, 0);
        this.interstitialRetryRunnable = new AdmobTask(this, 1);
        this.initRetryRunnable = new AdmobTask(this, 2);
        lifecycle.addObserver(this);
    }

    /**
     * Clears both init-related pending flags first so onResume does not repeat the call. If
     * initialize or setRequestConfiguration throws, initialized is set false and initRetryRunnable
     * is posted to run 3000 ms later on the main thread.
     */
    public final void initializeAds(Context context) {
        this.pendingAdsInitialized = false;
        this.pendingInitialize = false;
        try {
            MobileAds.initialize(context, new InitListener(this));
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(new ArrayList<>()).build());
        } catch (Exception e) {
            this.initialized = false;
            e.getMessage();
            this.mainHandler.postDelayed(this.initRetryRunnable, 3000L);
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner owner) {
        this.interstitialLoading = false;
        this.rewardedLoading = false;
        this.bannerLoading = false;
        // The banner is paused, destroyed and emptied of children before the field is cleared, so
        // later onPause and onResume calls find null and skip it.
        AdView adView = this.bannerView;
        if (adView != null) {
            adView.pause();
            this.bannerView.destroy();
            this.bannerView.removeAllViews();
            this.bannerView = null;
        }
        if (this.interstitialAd != null) {
            this.interstitialAd = null;
        }
        if (this.rewardedAd != null) {
            this.rewardedAd = null;
        }
        Handler handler = this.mainHandler;
        // Only the banner and interstitial retries are removed; an initialization retry that is
        // already posted can still run.
        handler.removeCallbacks(this.bannerLoadRunnable);
        handler.removeCallbacks(this.interstitialRetryRunnable);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(LifecycleOwner owner) {
        AdView adView = this.bannerView;
        if (adView != null) {
            adView.pause();
        }
    }

    // Runs the actions that were deferred until resume
    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume() {
        AdView adView = this.bannerView;
        if (adView != null) {
            adView.resume();
            this.bannerView.setAdListener(this.bannerListener);
        }
        // Without a host, nothing is replayed and every pending flag stays set for a later resume.
        if (this.host != null) {
            if (this.pendingAdsInitialized) {
                this.host.onAdsInitialized();
                this.pendingAdsInitialized = false;
            }
            if (this.pendingInitialize) {
                // The init call goes through the activity's adsManager, which may be a different
                // AdmobAds instance than this one. It is skipped when adsManager is null, but the
                // flag is cleared either way.
                MainActivity mainActivity = (MainActivity) this.host.target;
                AdmobAds activityAds = mainActivity.adsManager;
                if (activityAds != null) {
                    activityAds.initializeAds(mainActivity);
                }
                this.pendingInitialize = false;
            }
            if (this.pendingInterstitialLoad) {
                MainActivity mainActivity = (MainActivity) this.host.target;
                AdmobAds activityAds = mainActivity.adsManager;
                if (activityAds != null) {
                    activityAds.loadInterstitial(mainActivity);
                }
                this.pendingInterstitialLoad = false;
            }
            AdView banner = this.bannerView;
            // Moves the banner into adContainer and removes whatever was there first, so the
            // banner is not added twice.
            if (banner != null && this.pendingBannerAttach) {
                MainActivity mainActivity = (MainActivity) this.host.target;
                mainActivity.binding.adContainer.removeAllViews();
                mainActivity.binding.adContainer.addView(banner);
                this.pendingBannerAttach = false;
            }
            if (this.pendingInterstitialDismissed) {
                MainActivity mainActivity = (MainActivity) this.host.target;
                // The UI update is skipped when the activity has no binding or is finishing, but
                // the flag is cleared either way, so the update is not retried.
                if (mainActivity.binding != null && !mainActivity.isFinishing()) {
                    mainActivity.runOnUiThread(new HintUpdateTask(this.host, 1));
                }
                this.pendingInterstitialDismissed = false;
            }
            if (this.pendingInterstitialLoaded) {
                this.host.onInterstitialLoaded();
                this.pendingInterstitialLoaded = false;
            }
            if (this.pendingInterstitialFailed) {
                this.host.onInterstitialFailedToLoad();
                this.pendingInterstitialFailed = false;
            }
            if (this.pendingRewardEarned) {
                MainActivity mainActivity = (MainActivity) this.host.target;
                if (mainActivity.binding != null && !mainActivity.isFinishing()) {
                    mainActivity.runOnUiThread(new HintUpdateTask(this.host, 0));
                }
                this.pendingRewardEarned = false;
            }
            if (this.pendingRewardedLoaded) {
                this.host.onRewardedLoaded();
                this.pendingRewardedLoaded = false;
            }
            if (this.pendingRewardedFailed) {
                this.host.onRewardedFailedToLoad();
                this.pendingRewardedFailed = false;
            }
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner owner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(LifecycleOwner owner) {
    }

    /**
     * Returns early when no banner view exists. Before initialization it only records
     * pendingBannerLoad; after it, it loads unless bannerLoading is set.
     */
    public final void loadBanner() {
        if (this.bannerView == null) {
            return;
        }
        if (!this.initialized) {
            this.pendingBannerLoad = true;
        } else if (this.bannerLoading) {
        } else {
            this.bannerView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Example: a call before initialization only sets pendingInterstitialRequest. After
     * initialization, the first call sets interstitialLoading and starts a load. A second call
     * while that load runs, or while an ad is held, does nothing.
     */
    public final void loadInterstitial(Context context) {
        if (!this.initialized) {
            this.pendingInterstitialRequest = true;
        } else if (this.interstitialLoading || this.interstitialAd != null) {
        } else {
            this.interstitialLoading = true;
            InterstitialAd.load(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), this.interstitialCallback);
        }
    }

    /**
     * Uses the same gating as loadInterstitial, but with rewardedLoading and rewardedAd, and sends
     * results to rewardedCallback.
     */
    public final void loadRewarded(Context context) {
        if (!this.initialized) {
            this.pendingRewardedRequest = true;
        } else if (this.rewardedLoading || this.rewardedAd != null) {
        } else {
            this.rewardedLoading = true;
            RewardedAd.load(context, "YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build(), this.rewardedCallback);
        }
    }
}
