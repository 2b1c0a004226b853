/*
 * Robolectric tests that drive MainActivity through its menu and settings panels and check three
 * things: the stage number (0 for the menu, 1 for settings and 2 for the levels), the start
 * button's animation and the toggles backed by preferences. AppHarness.startMain builds the
 * activity, and AppHarness.frames moves animation time forward. State shared between steps lives
 * in the ScoreStore and EventTracker singletons and in the app preferences, so a value written in
 * one step is seen by the next.
 */
package ru.quavilio.cosmo_connect_game_star_puzzle_dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.view.View;


import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import app.ui.EventTracker;
import app.ui.ScoreStore;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

/** The menu and the settings, through the menu and settings views of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MenuSettingsTest {
    @Test
    public void startButtonEntersThenIdlesAndMenuButtonsWork() {
        // With the choreographer paused, animation time moves only through AppHarness.frames, so
        // the test can step the 1 s enter animation across its end deterministically.
        ShadowChoreographer.setPaused(true);
        MainActivity act = AppHarness.startMain();
        LottieAnimationView start = act.binding.menuPanel.startButton;
        ValueAnimator anim = start.lottieDrawable.animator;
        // The enter animation (1 s) plays once, with the listener that swaps in the idle one.
        assertTrue(start.lottieDrawable.isAnimating());
        // A repeat count of 0 means the enter animation plays once and then ends, which is what
        // fires the swap listener.
        assertEquals(0, anim.getRepeatCount());
        assertTrue(anim.getListeners().contains(act.startButtonListener));
        // After 900 ms the enter animation is still within its 1 s, so no swap has happened yet.
        AppHarness.frames(900);
        assertEquals(0, anim.getRepeatCount());
        // 200 more milliseconds makes 1100 ms in total, past the end, so the listener loads the
        // idle animation.
        AppHarness.frames(200);
        // Its end loads the idle animation, which loops.
        assertTrue(start.lottieDrawable.isAnimating());
        // (Robolectric runs an infinite repeat as 1 and keeps the asked count aside.)
        assertEquals(ValueAnimator.INFINITE, shadowOf(anim).getActualRepeatCount());
        // The swap listener has been removed, so the looping idle animation does not trigger
        // another swap.
        assertEquals(null, anim.getListeners());

        ((View) act.binding.toolbar.settingsButton).performClick();
        // Settings opened from the menu; its back button returns to stage 0 because that is where
        // it was opened from.
        assertEquals(1, act.currentStage);
        act.binding.settingsPanel.firstButton.performClick();
        assertEquals(0, act.currentStage);

        // The stored page_value of 3 chooses which page the levels pager opens on, and the 32 ms
        // of frames let the transition run.
        ScoreStore.getInstance().putInt(3, "page_value");
        start.performClick();
        AppHarness.frames(32);
        assertEquals(2, act.currentStage);
        assertEquals(3, act.binding.levelsPanel.content.getCurrentItem());

        // Back from the levels returns to the menu, stage 0.
        act.onBackPressed();
        assertEquals(0, act.currentStage);
        // Back on the menu, the enter animation plays again.
        AppHarness.frames(32);
        assertEquals(0, anim.getRepeatCount());
        assertTrue(start.lottieDrawable.isAnimating() && anim.getListeners().contains(act.startButtonListener));
        // The exit button finishes the activity.
        act.binding.menuPanel.exitButton.performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void togglesShowAndFlipPreferencesAndSurviveRestart() {
        MainActivity act = AppHarness.startMain();
        View sound = act.binding.settingsPanel.thirdButton;
        View music = act.binding.settingsPanel.secondButton;
        // Both toggles start selected when nothing has been stored yet.
        assertTrue(sound.isSelected());
        assertTrue(music.isSelected());
        sound.performClick();
        music.performClick();
        assertFalse(sound.isSelected());
        assertFalse(music.isSelected());
        // The default of true in getBoolean means a false result proves that false was actually
        // written.
        assertFalse(AppHarness.prefs().getBoolean("PREF_SOUND", true));
        assertFalse(AppHarness.prefs().getBoolean("PREF_MUSIC", true));
        // Turning sound off also disables EventTracker.
        assertFalse(EventTracker.getInstance().enabled);

        // A new process and activity over the same preferences shows them off.
        act = AppHarness.startMain();
        sound = act.binding.settingsPanel.thirdButton;
        music = act.binding.settingsPanel.secondButton;
        assertFalse(sound.isSelected());
        assertFalse(music.isSelected());
        assertFalse(EventTracker.getInstance().enabled);
        sound.performClick();
        music.performClick();
        assertTrue(sound.isSelected() && music.isSelected());
        // Here the default is false, so true proves that true was written.
        assertTrue(AppHarness.prefs().getBoolean("PREF_SOUND", false) && AppHarness.prefs().getBoolean("PREF_MUSIC", false));
        assertTrue(EventTracker.getInstance().enabled);

        // Settings opened from the levels returns there.
        act.binding.menuPanel.startButton.performClick();
        ((View) act.binding.toolbar.settingsButton).performClick();
        // The settings back button returns to the stage settings was opened from, here 2 for the
        // levels rather than 0.
        assertEquals(1, act.currentStage);
        act.binding.settingsPanel.firstButton.performClick();
        assertEquals(2, act.currentStage);
    }
}
