/*
 * Checks the launch path from the splash to MainActivity with frames driven by hand. With the
 * choreographer paused, progress advances only through AppHarness.frames, so the test can stop
 * short of the fill and confirm that nothing has started, then finish it after a pause and resume.
 * The intent the splash started is fed to MainActivity, which must open on stage 0 with the menu
 * panel shown and the game panel gone.
 */
package ru.quavilio.cosmo_connect_game_star_puzzle_dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.SplashActivity;

/** The app starts at the splash, which opens MainActivity on its menu once its 3 s progress fills. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashOpensMainActivityOnTheMenu() {
        // A fresh app state, so no saved data from an earlier test changes the start.
        AppHarness.freshApp();
        ShadowChoreographer.setPaused(true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // 2000 is short of the fill, so no activity has been started yet.
        AppHarness.frames(2000);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Paused and resumed without a stop, as under a dialog, the progress goes on.
        controller.pause().resume();
        // The further 1120 brings the total to 3120, past the 3 s mark.
        AppHarness.frames(1120);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it hands over.
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(0, main.currentStage);
        assertEquals(View.VISIBLE, main.binding.menuPanel.root.getVisibility());
        assertEquals(View.GONE, main.binding.gamePanel.root.getVisibility());
    }
}
