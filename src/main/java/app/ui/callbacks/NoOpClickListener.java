package app.ui.callbacks;

import android.view.View;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

/**
 * Accepts clicks and does nothing, so a view can take taps without any effect.
 */
public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        final int defaultValue = MainActivity.DEFAULT_VALUE;
    }
}
