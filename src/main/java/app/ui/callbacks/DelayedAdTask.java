/*
 * Runnable that hides MainActivity's loading overlay, then either advances the level (mode 0) or,
 * for any other mode, checks whether a rewarded ad is loaded. Both branches return early when
 * binding is null or the activity is finishing, so a run after teardown touches no views.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.R;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

public final class DelayedAdTask implements Runnable {
    public final int mode;
    public final MainActivity mainActivity;

    public DelayedAdTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.mainActivity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = this.mainActivity;
                if (mainActivity.binding == null || mainActivity.isFinishing()) {
                    return;
                }

                ((LinearLayout) mainActivity.binding.loadingLayout.target).setVisibility(View.GONE);
                // The overlay is hidden before advanceLevel, so the next level is not covered by
                // it.
                mainActivity.advanceLevel();
                return;
            default:
                MainActivity activity = this.mainActivity;
                if (activity.binding == null || activity.isFinishing()) {
                    return;
                }

                ((LinearLayout) activity.binding.loadingLayout.target).setVisibility(View.GONE);
                // No ad available: drop the pending action and tell the user
                if (activity.adsManager == null || activity.adsManager.rewardedAd == null) {
                    // -1 is the same cleared value that HintUpdateTask writes after settling a
                    // reward. When an ad is loaded, the overlay still hides and
                    // pendingRewardAction is left unchanged.
                    activity.pendingRewardAction = -1;
                    Toast.makeText(activity.getApplicationContext(), R.string.no_ad_available, Toast.LENGTH_LONG).show();
                }
        }
    }
}
