package ru.quavilio.cosmo_connect_game_star_puzzle_dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ui.ScoreStore;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

/** With no hints left, the hint dialog's action shows a rewarded ad and its reward adds a hint. */
@RunWith(RobolectricTestRunner.class)
public class RewardedHintTest {
    private ActivityController<MainActivity> c;
    private MainActivity act;

    @Before
    public void playLevel0() {
        c = AppHarness.mainController();
        act = c.get();
        // Stage 3 and loadLevel give a loaded level 0 board for the hint button to act on.
        act.setStage(3);
        act.loadLevel();
    }

    // With no hints left the hint button opens the dialog; its action asks for the ad.
    private void watchAdWithNoHints() {
        // With zero hints the hint button opens the dialog instead of drawing a path.
        ScoreStore.getInstance().putInt(0, "PREF_HINT");
        act.binding.gamePanel.actionButton.performClick();
        AppHarness.idle();
        assertEquals(View.VISIBLE, act.binding.dialogPanel.root.getVisibility());
        act.binding.dialogPanel.actionButton.performClick();
        assertEquals(View.GONE, act.binding.dialogPanel.root.getVisibility());
    }

    @Test
    public void dialogActionShowsRewardedAdForOneHint() {
        // Loaded beforehand, so the dialog action shows the ad without the loader.
        act.adsManager.loadRewarded(act);
        AppHarness.idle();
        watchAdWithNoHints();
        AppHarness.idle();
        // The reward adds exactly one hint, taking 0 to 1.
        assertEquals(1, AppHarness.hints());
        assertEquals("1", act.binding.gamePanel.hintCount.getText().toString());

        // None loaded: the loader shows and a load starts. Nothing arrives (paused, the failure is
        // held back), so after 5 s the loader hides and a toast says no ad is available.
        AppHarness.network(false);
        watchAdWithNoHints();
        assertEquals(View.VISIBLE, AppHarness.loader(act));
        assertTrue(act.adsManager.rewardedLoading);
        // Pausing holds back the failure, so only the 5 s fallback ends the wait; 4900 ms is just
        // short of it.
        c.pause();
        AppHarness.idleFor(4900);
        assertEquals(View.VISIBLE, AppHarness.loader(act));
        AppHarness.idleFor(100);
        assertEquals(View.GONE, AppHarness.loader(act));
        assertEquals(act.getString(2131820611), ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppHarness.hints());
    }

    /** The ad arriving while the player waits, the 5 s fallback with an ad, and a failed load. */
    @Test
    public void waitingForTheRewardedAd() {
        watchAdWithNoHints();
        assertEquals(View.VISIBLE, AppHarness.loader(act));
        AppHarness.idle();
        assertEquals(View.GONE, AppHarness.loader(act));
        assertEquals(1, AppHarness.hints());
        // Idling a further 5 s shows the fallback was cancelled once the ad arrived: no toast.
        AppHarness.idleFor(5000);
        assertNull(ShadowToast.getLatestToast());

        // Loaded while paused: the fallback hides the loader without a toast, the ad is kept for
        // the next tap and the replay on resume does not show it.
        watchAdWithNoHints();
        c.pause();
        AppHarness.idleFor(5000);
        assertEquals(View.GONE, AppHarness.loader(act));
        assertNull(ShadowToast.getLatestToast());
        c.resume();
        AppHarness.idle();
        // The ad held back while paused is not shown on resume, so hints stay 0 and the ad is
        // kept.
        assertEquals(0, AppHarness.hints());
        assertNotNull(act.adsManager.rewardedAd);
        watchAdWithNoHints();
        AppHarness.idle();
        assertEquals(1, AppHarness.hints());

        // A failed load ends the wait at once, as the fallback would.
        AppHarness.network(false);
        watchAdWithNoHints();
        AppHarness.idle();
        assertEquals(View.GONE, AppHarness.loader(act));
        assertEquals(act.getString(2131820611), ShadowToast.getTextOfLatestToast());
        // After the failure no reward action is pending: the value is back to -1.
        assertEquals(-1, act.pendingRewardAction);
    }
}
