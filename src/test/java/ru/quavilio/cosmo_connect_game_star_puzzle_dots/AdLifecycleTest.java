package ru.quavilio.cosmo_connect_game_star_puzzle_dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ui.ScoreStore;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.ads.AdmobAds;

/** AdmobAds follows MainActivity's lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class AdLifecycleTest {
    @Test
    public void bannerJoinsContainerAndFollowsTheActivity() {
        ActivityController<MainActivity> c = AppHarness.mainController();
        MainActivity act = c.get();
        AdmobAds ads = act.adsManager;
        // Made in onCreate, before any resume: it joins the container on the first resume.
        assertSame(act.binding.adContainer, ads.bannerView.getParent());
        assertEquals(View.VISIBLE, ads.bannerView.getVisibility());

        // A banner that counts the pause and resume calls AdmobAds makes on it.
        int[] calls = new int[2];
        // Swapped in after the first resume, so only the later pause and resume calls are counted.
        ads.bannerView = new AdView(act) {
            @Override
            public void pause() {
                calls[0]++;
            }

            @Override
            public void resume() {
                calls[1]++;
            }
        };
        c.pause();
        assertEquals(1, calls[0]);
        c.resume();
        assertEquals(1, calls[1]);
        c.pause().stop().destroy();
        // Destroying the activity drops the banner reference.
        assertNull(ads.bannerView);
    }

    @Test
    public void callbacksWhilePausedReplayOnResume() {
        ActivityController<MainActivity> c = AppHarness.mainController();
        MainActivity act = c.get();
        // The interstitial the player waits for loads while paused; on resume it shows and the
        // level advances.
        act.levelIndex = 0;
        act.setStage(4);
        act.binding.resultPanel.secondButton.performClick();
        c.pause();
        AppHarness.idle();
        // The interstitial loaded during this idle, yet the level stays put while paused.
        assertEquals(0, act.levelIndex);
        c.resume();
        AppHarness.idle();
        assertEquals(1, act.levelIndex);

        // A reward earned while paused is granted on resume.
        ScoreStore.getInstance().putInt(0, "PREF_HINT");
        act.adsManager.loadRewarded(act);
        AppHarness.idle();
        act.binding.gamePanel.actionButton.performClick();
        AppHarness.idle();
        act.binding.dialogPanel.actionButton.performClick();
        c.pause();
        AppHarness.idle();
        // Still 0: the grant waits for resume.
        assertEquals(0, AppHarness.hints());
        c.resume();
        // No idle before this check: the grant happens within the resume call itself.
        assertEquals(1, AppHarness.hints());
    }

    @Test
    public void networkErrorRetriesAfter30sOtherErrorsDoNot() {
        // The banner fails while the activity starts (its frames move the clock), the interstitial
        // right after; each retry comes 30 s after its failure.
        AppHarness.network(false);
        // Taken before the start so the banner's failure, which comes during it, falls after this
        // time.
        long start = SystemClock.uptimeMillis();
        MainActivity act = AppHarness.startMain();
        AdmobAds ads = act.adsManager;
        ads.loadInterstitial(act);
        AppHarness.idle();
        long failed = SystemClock.uptimeMillis();
        AppHarness.network(true);
        // 29 s after start: both failures came at or after start, so neither retry is due yet.
        AppHarness.idleFor(start + 29_000 - SystemClock.uptimeMillis());
        assertEquals(View.GONE, ads.bannerView.getVisibility());
        assertNull(ads.interstitialAd);
        // 30 s after the interstitial's failure; the banner failed earlier, so its retry has come
        // too.
        AppHarness.idleFor(failed + 30_000 - SystemClock.uptimeMillis());
        assertEquals(View.VISIBLE, ads.bannerView.getVisibility());
        assertNotNull(ads.interstitialAd);

        // Reset by hand so a retry would show as a change.
        ads.bannerView.setVisibility(View.GONE);
        ads.interstitialAd = null;
        // Code 3, unlike the code 2 of a cut network, schedules no retry.
        ads.bannerListener.onAdFailedToLoad(new LoadAdError(3, "no fill"));
        ads.interstitialCallback.onAdFailedToLoad(new LoadAdError(3, "no fill"));
        // 31 s passes the 30 s retry delay.
        AppHarness.idleFor(31_000);
        assertEquals(View.GONE, ads.bannerView.getVisibility());
        assertNull(ads.interstitialAd);
    }
}
