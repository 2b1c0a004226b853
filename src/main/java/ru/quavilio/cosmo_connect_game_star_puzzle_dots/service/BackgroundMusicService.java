package ru.quavilio.cosmo_connect_game_star_puzzle_dots.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.R;

/** Background music: an "isPlay" true intent plays the looping track, false pauses it. */
public class BackgroundMusicService extends Service {
    public MediaPlayer player;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent.getBooleanExtra("isPlay", false)) {
            // Created on the first play; create gives null when the track cannot be opened.
            if (player == null) {
                player = MediaPlayer.create(this, R.raw.music);
                if (player != null) {
                    player.setLooping(true);
                }
            }
            // Reached after a failed create too; with no player the play request does nothing.
            if (player != null && !player.isPlaying()) {
                player.start();
            }
        } else if (player != null && player.isPlaying()) {
            player.pause();
        }
        // With START_NOT_STICKY a killed service is not restarted with a null intent, so
        // getBooleanExtra always gets a real intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            // Cleared so no released player stays reachable through the field.
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
