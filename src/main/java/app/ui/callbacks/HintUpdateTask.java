/*
 * Runnable acting on the MainActivity held in a ScoreStore's target. Mode 0 settles a pending
 * reward, and any other mode advances the level.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;

import app.ui.ScoreStore;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

public final class HintUpdateTask implements Runnable {
    public final int mode;
    public final ScoreStore holder;

    public HintUpdateTask(ScoreStore holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MainActivity activity = (MainActivity) this.holder.target;
                // Pending action 0 earns one extra hint
                if (activity.pendingRewardAction == 0) {
                    // The stored count defaults to 5 when unset, so the first reward stores 6.
                    int hints = ((SharedPreferences) ScoreStore.getInstance().target).getInt("PREF_HINT", 5) + 1;
                    ScoreStore.getInstance().putInt(hints, "PREF_HINT");
                    // runOnUiThread runs the refresh at once if already on the UI thread;
                    // otherwise it posts it there.
                    activity.runOnUiThread(new MainActivityTask(activity, 2));
                }

                // Cleared for every pending value, so an action other than 0 is dropped without
                // any reward.
                activity.pendingRewardAction = -1;
                return;
            default:
                ((MainActivity) this.holder.target).advanceLevel();
        }
    }
}
