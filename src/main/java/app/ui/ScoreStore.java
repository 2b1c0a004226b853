package app.ui;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.BuilderCompat;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.callbacks.RewardedAdListener;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.App;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.ads.AdmobAds;

/**
 * Holder whose target depends on the constructor: the app's preferences (the score store
 * singleton), the MainActivity (the ads host), or a platform ContentInfo builder.
 */
public final class ScoreStore implements BuilderCompat {
    public static ScoreStore instance;

    // Preferences key of the level map, stored as "level0=-1;level1=0;..." in map order.
    private static final String LEVELS_KEY = "levels";

    /**
     * This is a SharedPreferences, a MainActivity or a ContentInfo.Builder, depending on the
     * constructor. Each method casts to the one it needs, so calling it on another kind throws
     * ClassCastException.
     */
    public final Object target;

    /** Mode 0: the store over the app's preferences. */
    public ScoreStore(int mode) {
        this.target = App.instance.getSharedPreferences("scores", Context.MODE_PRIVATE);
    }

    /** The ads host: owner is the MainActivity. */
    public ScoreStore(Object owner) {
        this.target = owner;
    }

    /** A platform content builder (API 31+). */
    public ScoreStore(ClipData clip, int source) {
        // ContentInfo exists only from API 31, so use this constructor only there.
        this.target = new ContentInfo.Builder(clip, source);
    }

    public static ScoreStore getInstance() {
        return instance;
    }

    /**
     * Takes the value before the key, the reverse of putBoolean. apply() updates memory at once
     * and writes to disk in the background.
     */
    public void putInt(int value, String key) {
        ((SharedPreferences) target).edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        ((SharedPreferences) target).edit().putBoolean(key, value).apply();
    }

    /** The level map in its saved order, or null when it was never saved. */
    public LinkedHashMap<String, Integer> loadLevels() {
        String text = ((SharedPreferences) target).getString(LEVELS_KEY, null);
        if (text == null) {
            return null;
        }
        LinkedHashMap<String, Integer> levels = new LinkedHashMap<>();
        // Entries with no '=' or an empty key are skipped. A value that is not a number throws
        // NumberFormatException.
        for (String entry : text.split(";")) {
            int eq = entry.indexOf('=');
            if (eq > 0) {
                // Keeps the saved order, e.g. "level0=-1;level1=0" gives {level0=-1, level1=0}.
                levels.put(entry.substring(0, eq), Integer.valueOf(entry.substring(eq + 1)));
            }
        }
        return levels;
    }

    public void saveLevels(LinkedHashMap<?, ?> levels) {
        // Entries are joined by ';' in map order, the format loadLevels reads back. Keys and
        // values must not contain ';' or '='.
        StringBuilder text = new StringBuilder();
        for (Map.Entry<?, ?> entry : levels.entrySet()) {
            if (text.length() > 0) {
                text.append(';');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        ((SharedPreferences) target).edit().putString(LEVELS_KEY, text.toString()).apply();
    }

    // Ads host: target is the MainActivity.

    /** The ads SDK is ready: run the loads that were asked for before it. */
    public void onAdsInitialized() {
        // Here the target must be the MainActivity.
        MainActivity act = (MainActivity) target;
        AdmobAds ads = act.adsManager;
        // The pending flags live on the ads manager; without one, nothing runs.
        if (ads == null) {
            return;
        }
        if (ads.pendingBannerLoad) {
            // Each flag is cleared before its load, so a later call does not load it again.
            ads.pendingBannerLoad = false;
            ads.loadBanner();
        }
        if (ads.pendingInterstitialRequest) {
            ads.pendingInterstitialRequest = false;
            ads.loadInterstitial(act);
        }
        if (ads.pendingRewardedRequest) {
            ads.pendingRewardedRequest = false;
            ads.loadRewarded(act);
        }
    }

    /** Shows the interstitial at once if the player waits for it behind the loader. */
    public void onInterstitialLoaded() {
        MainActivity act = (MainActivity) target;
        // Only when no other action is pending and the ad is there. The posted fallback is removed
        // first, so it cannot also run after the ad shows.
        if (waiting(act) && act.pendingAction == 0 && act.adsManager.interstitialAd != null) {
            act.handler.removeCallbacks(act.interstitialFallback);
            loader(act).setVisibility(View.GONE);
            act.adsManager.interstitialAd.show(act);
        }
    }

    /** Ends the wait for an interstitial now, as its 5 s fallback would. */
    public void onInterstitialFailedToLoad() {
        MainActivity act = (MainActivity) target;
        if (waiting(act) && act.pendingAction == 0) {
            act.handler.removeCallbacks(act.interstitialFallback);
            // Cancels the posted fallback and runs it at once, so it runs only one time and the
            // wait ends now.
            act.interstitialFallback.run();
        }
    }

    /** Shows the rewarded ad at once if the player waits for it behind the loader. */
    public void onRewardedLoaded() {
        MainActivity act = (MainActivity) target;
        AdmobAds ads = act.adsManager;
        // Same rule as the interstitial, gated by pendingRewardAction and the posted
        // rewardedFallback.
        if (waiting(act) && act.pendingRewardAction == 0 && ads.rewardedAd != null) {
            act.handler.removeCallbacks(act.rewardedFallback);
            loader(act).setVisibility(View.GONE);
            ads.rewardedAd.show(act, new RewardedAdListener(ads));
        }
    }

    /** Ends the wait for a rewarded ad now, as its 5 s fallback would. */
    public void onRewardedFailedToLoad() {
        MainActivity act = (MainActivity) target;
        if (waiting(act) && act.pendingRewardAction == 0) {
            act.handler.removeCallbacks(act.rewardedFallback);
            act.rewardedFallback.run();
        }
    }

    private static LinearLayout loader(MainActivity act) {
        return (LinearLayout) act.binding.loadingLayout.target;
    }

    // The player waits for an ad while the loading overlay is shown.
    private static boolean waiting(MainActivity act) {
        // binding is checked first, because loader reads through it.
        return act.binding != null && !act.isFinishing() && act.adsManager != null
                && loader(act).getVisibility() == View.VISIBLE;
    }

    // BuilderCompat on the platform ContentInfo builder.

    @Override
    public void setLinkUri(Uri linkUri) {
        ((ContentInfo.Builder) target).setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) target).setExtras(extras);
    }

    @Override
    public Object build() {
        return ((ContentInfo.Builder) target).build();
    }
}
