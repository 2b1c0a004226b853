/*
 * Tests of BackgroundMusicService, which a "isPlay" intent extra tells to start (or resume) and
 * pause a looping player, and of how MainActivity drives that service and plays sound effects
 * through EventTracker's SoundPool. The service is built directly with a ServiceController. The
 * app's startService calls are captured by the shadow application and replayed into that same
 * controller by deliver, so intents from the activity reach the service under test.
 */
package ru.quavilio.cosmo_connect_game_star_puzzle_dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import app.ui.EventTracker;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.service.BackgroundMusicService;

/** The music service and the sound effects. */
@RunWith(RobolectricTestRunner.class)
public class SoundMusicTest {
    /**
     * A single instance created in setUp, so intents sent by the test and intents delivered from
     * the app reach the same player.
     */
    private ServiceController<BackgroundMusicService> service;

    @Before
    public void setUp() {
        // Robolectric opens R.raw.music only once told its length.
        String uri = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.music;
        // Declares a 60 s length and no preparation delay for the music resource's data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Only created here; no command has run, so there is no player yet.
        service = Robolectric.buildService(BackgroundMusicService.class).create();
    }

    private void command(boolean play) {
        // An isPlay of true starts or resumes the music, and false pauses it.
        service.withIntent(new Intent().putExtra("isPlay", play)).startCommand(0, 0);
    }

    /** Hands the service the intents the app sent it; returns how many. */
    private int deliver() {
        int n = 0;
        // Drains the started-service queue until it returns null, counting each intent as it
        // passes it on.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; n++) {
            // Every intent the app sent must target the music service.
            assertEquals(BackgroundMusicService.class.getName(), i.getComponent().getClassName());
            service.withIntent(i).startCommand(0, 0);
        }
        return n;
    }

    private State state() {
        return shadowOf(service.get().player).getState();
    }

    @Test
    public void servicePlaysLoopingPausesAndReleases() {
        // A pause before any play creates no player at all.
        command(false);
        assertNull(service.get().player);
        command(true);
        MediaPlayer player = service.get().player;
        assertEquals(State.STARTED, state());
        assertTrue(player.isLooping());
        // Pausing and then playing again reuses the same MediaPlayer rather than building a new
        // one.
        command(false);
        assertEquals(State.PAUSED, state());
        command(true);
        assertSame(player, service.get().player);
        assertEquals(State.STARTED, state());
        // Destroying the service releases the player, leaving the field null and the player in
        // state END.
        service.destroy();
        assertNull(service.get().player);
        assertEquals(State.END, shadowOf(player).getState());
    }

    @Test
    public void mainActivityDrivesMusicWithItselfAndTheToggle() {
        AppHarness.freshApp();
        // setup takes the activity to resumed, which sends the play intent that deliver passes on.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        deliver();
        assertEquals(State.STARTED, state());
        main.pause();
        deliver();
        assertEquals(State.PAUSED, state());
        main.resume();
        deliver();
        assertEquals(State.STARTED, state());

        View music = main.get().binding.settingsPanel.secondButton;
        music.performClick();
        // Turning the music toggle off sends exactly one intent, which pauses the player.
        assertEquals(1, deliver());
        assertEquals(State.PAUSED, state());
        // While PREF_MUSIC is off, pause and resume leave the music alone.
        main.pause().resume();
        // Pause and resume send no intents while the toggle is off.
        assertEquals(0, deliver());
        music.performClick();
        deliver();
        assertEquals(State.STARTED, state());
    }

    @Test
    public void effectsPlayOnTapsOnlyWhileSoundIsOn() {
        MainActivity act = AppHarness.startMain();
        // The pool is a private field, so it is read by reflection.
        SoundPool pool = ReflectionHelpers.getField(EventTracker.getInstance(), "pool");
        ShadowSoundPool sounds = shadowOf(pool);
        View settings = (View) act.binding.toolbar.settingsButton;
        View back = act.binding.settingsPanel.firstButton;
        View sound = act.binding.settingsPanel.thirdButton;
        // Clearing the played list before each phase means wasResourcePlayed reflects only the
        // clicks that follow.
        sounds.clearPlayed();
        settings.performClick();
        assertTrue(sounds.wasResourcePlayed(R.raw.click));
        sounds.clearPlayed();
        // With sound off, the back and settings clicks play no click sound.
        sound.performClick();
        back.performClick();
        settings.performClick();
        assertFalse(sounds.wasResourcePlayed(R.raw.click));
        // Turning sound back on makes the back click audible again.
        sound.performClick();
        back.performClick();
        assertTrue(sounds.wasResourcePlayed(R.raw.click));

        // track(2) plays the pair sound and track(3) the solved sound.
        EventTracker.getInstance().track(2);
        EventTracker.getInstance().track(3);
        assertTrue(sounds.wasResourcePlayed(R.raw.pair));
        assertTrue(sounds.wasResourcePlayed(R.raw.solved));
    }
}
