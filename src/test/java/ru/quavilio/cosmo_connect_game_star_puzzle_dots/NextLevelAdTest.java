package ru.quavilio.cosmo_connect_game_star_puzzle_dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ui.ComponentHolder;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

/** The result's next button shows an interstitial, whose dismissal opens the next level. */
@RunWith(RobolectricTestRunner.class)
public class NextLevelAdTest {
    private ActivityController<MainActivity> c;
    private MainActivity act;

    @Before
    public void start() {
        c = AppHarness.mainController();
        act = c.get();
    }

    // The result of a solved level, then its next button.
    private void next(int level) {
        // Stage 4 is the result panel; its second button is next.
        act.levelIndex = level;
        act.setStage(4);
        act.binding.resultPanel.secondButton.performClick();
    }

    @Test
    public void nextShowsInterstitialThenNextLevel() {
        // Loaded beforehand, so next shows the ad at once and the loader stays hidden.
        act.adsManager.loadInterstitial(act);
        AppHarness.idle();
        next(0);
        assertEquals(View.GONE, AppHarness.loader(act));
        assertEquals(4, act.currentStage);
        // Dismissal clears interstitialAd and opens levelIndex + 1 in stage 3.
        AppHarness.idle();
        assertNull(act.adsManager.interstitialAd);
        assertEquals(3, act.currentStage);
        assertEquals(1, act.levelIndex);
        assertNotNull(act.boardView);

        act.setStage(4);
        // The first result button goes back to the levels, stage 2.
        act.binding.resultPanel.firstButton.performClick();
        assertEquals(2, act.currentStage);
    }

    /** None loaded: the ad arriving while the player waits, the 5 s fallback, and a failed load. */
    @Test
    public void waitingForTheInterstitial() {
        next(0);
        assertEquals(View.VISIBLE, AppHarness.loader(act));
        assertTrue(act.adsManager.interstitialLoading);
        AppHarness.idle();
        assertEquals(View.GONE, AppHarness.loader(act));
        assertEquals(1, act.levelIndex);

        // Loaded while paused, so held back: the level advances after 5 s and the ad is kept.
        next(1);
        // Pausing holds back the loaded ad, so only the 5 s fallback advances the level; 4900 ms
        // is just short of it.
        c.pause();
        AppHarness.idleFor(4900);
        assertEquals(1, act.levelIndex);
        AppHarness.idleFor(100);
        assertEquals(View.GONE, AppHarness.loader(act));
        assertEquals(2, act.levelIndex);
        c.resume();
        AppHarness.idle();
        // The ad held back while paused is not shown on resume; it stays for the next tap.
        assertEquals(2, act.levelIndex);
        assertNotNull(act.adsManager.interstitialAd);

        // The kept ad is the one the next tap shows.
        next(2);
        assertEquals(View.GONE, AppHarness.loader(act));
        AppHarness.idle();
        assertNull(act.adsManager.interstitialAd);
        assertEquals(3, act.levelIndex);

        // With that ad shown, a failed load ends the next wait at once.
        AppHarness.network(false);
        next(3);
        assertEquals(View.VISIBLE, AppHarness.loader(act));
        AppHarness.idle();
        assertEquals(View.GONE, AppHarness.loader(act));
        assertEquals(4, act.levelIndex);
    }

    @Test
    public void nextOnTheLastLevelOpensItAgain() {
        // Each level is "label=path|path...": the label comes before '=', and each '|' part is one
        // pair; "a=1|2|3" gives label "a" and 3 pairs.
        ArrayList<String> levels = (ArrayList<String>) ComponentHolder.getInstance().target;
        String last = levels.get(levels.size() - 1);
        // On the last index, next reopens the same level rather than going past the list.
        next(levels.size() - 1);
        AppHarness.idle();
        assertEquals(3, act.currentStage);
        assertEquals(levels.size() - 1, act.levelIndex);
        assertEquals(last.split("=")[0], act.boardView.label);
        assertEquals(last.split("=")[1].split("\\|").length, act.boardView.getPairCount());
    }

    @Test
    public void bonusHintOnEveryThirdLevel() {
        // Hints start at 5 and rise by one on reaching a levelIndex divisible by 3: index 3 gives
        // 6 and index 6 gives 7.
        int[] hints = {5, 6, 6, 6, 7};
        for (int level = 1; level <= 5; level++) {
            next(level);
            AppHarness.idle();
            assertEquals(level + 1, act.levelIndex);
            assertEquals(hints[level - 1], AppHarness.hints());
        }
        assertEquals("7", act.binding.gamePanel.hintCount.getText().toString());
    }
}
