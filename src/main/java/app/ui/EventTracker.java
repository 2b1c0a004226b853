package app.ui;

import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.SoundPool;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.App;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.R;

/** Plays the game's sound effects: 1 a click, 2 a pair joined, 3 a level solved. */
public final class EventTracker {
    /**
     * getInstance returns this field as it is, which is null until it is assigned.
     */
    public static EventTracker instance;

    // Follows the PREF_SOUND setting; effects play only while it is on.
    public boolean enabled;

    private final SoundPool pool;
    // Loaded sound ids, indexed by effect id (index 0 unused).
    private final int[] sounds = new int[4];

    public EventTracker(int mode) {
        // Sound is on when the setting was never saved. The ScoreStore instance must exist before
        // this runs.
        this.enabled = ((SharedPreferences) ScoreStore.getInstance().target).getBoolean("PREF_SOUND", true);
        this.pool = new SoundPool.Builder()
                .setMaxStreams(4)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        // Loading is asynchronous; a play before its sound has loaded gives no sound.
        sounds[1] = pool.load(App.instance, R.raw.click, 1);
        sounds[2] = pool.load(App.instance, R.raw.pair, 1);
        sounds[3] = pool.load(App.instance, R.raw.solved, 1);
    }

    public static EventTracker getInstance() {
        return instance;
    }

    /** Plays effect id (1..3) while sound is enabled. */
    public void track(int id) {
        if (enabled) {
            // Plays at full volume on both sides, priority 1, with no loop and at normal rate.
            pool.play(sounds[id], 1f, 1f, 1, 0, 1f);
        }
    }
}
