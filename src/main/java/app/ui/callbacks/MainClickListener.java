/*
 * Handles clicks on the main screen, with action choosing the response: stage changes, back
 * navigation, finishing, hint use, rewarded and interstitial ads, and the sound and music toggles.
 * Most cases call EventTracker.track(1) first; cases 3 and 6 only dispatch a back press, and cases
 * 12 and 13 only toggle a setting. Hint use reads and decrements PREF_HINT through ScoreStore,
 * then queues MainActivityTask action 2 to refresh the counter. Any action above 13 opens stage 2
 * and posts MainActivityTask action 1 onto the levels pager to restore the saved page.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;


import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;

import app.dots.board.BoardView;
import app.ui.EventTracker;
import app.ui.ScoreStore;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.R;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.ads.AdmobAds;

public final class MainClickListener implements View.OnClickListener {
    /**
     * Values 0 to 13 have their own cases; any other value falls through to the levels-stage block
     * after the switch.
     */
    public final int action;
    public final MainActivity activity;

    public MainClickListener(final MainActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final MainActivity act = activity;

        switch (action) {
            case 0: {
                // Calling getClass throws NullPointerException at once if activity is null; the
                // call has no other effect.
                act.getClass();
                EventTracker.getInstance().track(1);
                // returnStage is set before setStage so the new stage can read it; -1 here, the
                // current stage in case 8, and 0 in case 9.
                act.returnStage = -1;
                act.setStage(0);
                return;
            }

            case 1: {
                act.getClass();
                EventTracker.getInstance().track(1);
                act.finish();
                return;
            }

            case 2: {
                act.getClass();
                EventTracker.getInstance().track(1);
                act.getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            case 3: {
                act.getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            case 4: {
                act.getClass();
                EventTracker.getInstance().track(1);
                // Without a board the click does nothing, and no hint is spent.
                if (act.boardView != null) {
                    final SharedPreferences sharedPreferences = (SharedPreferences) ScoreStore.getInstance().target;
                    // A missing PREF_HINT counts as 5, so only an explicitly stored 0 reaches the
                    // out-of-hints path.
                    if (sharedPreferences.getInt("PREF_HINT", 5) == 0) {
                        // Если ещё раз пытаемся получить подсказку, хотя запасов уж нет
                        if (act.adsManager != null) {
                            MainActivity.animateShow(act.binding.dialogPanel.root);
                        } else { // А может и рекламы нет?
                            Toast.makeText(act.getApplicationContext(), R.string.no_hints, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        final BoardView boardView = act.boardView;
                        final Hashtable scores = boardView.solutionPaths;
                        if (scores != null && !scores.isEmpty()) {
                            final Hashtable<String, ArrayList<Point>> existing = new Hashtable<>();
                            // Each drawn path is passed through reversePath and keyed by
                            // pathToText, so the solution keys are compared against that form.
                            for (ArrayList<Point> drawnPath : (HashSet<ArrayList<Point>>) boardView.paths) {
                                ArrayList<Point> ordered = BoardView.reversePath(drawnPath);
                                existing.put(BoardView.pathToText(ordered), ordered);
                            }
                            final Enumeration keys = scores.keys();
                            ArrayList<Point> best = null;
                            while (keys.hasMoreElements()) {
                                final String key = (String) keys.nextElement();
                                final ArrayList<Point> path = (ArrayList<Point>) scores.get(key);
                                // Solutions already on the board are skipped, and a path replaces
                                // best only if it is strictly longer. For sizes 3, 5, 5 in
                                // enumeration order, the first 5 is kept; Hashtable enumeration
                                // order is unspecified, so ties have no fixed winner.
                                if (existing.containsKey(key)) continue;
                                else if (best != null && !(path.size() > best.size())) continue;
                                best = path;
                            }
                            if (best != null) {
                                // The chosen path is replayed as a drag: startPath at the first
                                // point with a (0, 0) offset, extendPath for each later point, and
                                // finishPath after the last. A one-point path gets both startPath
                                // and finishPath.
                                for (int i = 0; i < best.size(); i++) {
                                    final Point point = best.get(i);
                                    if (i == 0) {
                                        boardView.startPath(point.x, point.y, new Point(0, 0), false);
                                    } else {
                                        boardView.extendPath(point.x, point.y);
                                    }
                                    if (i == best.size() - 1) {
                                        boardView.finishPath();
                                    }
                                }
                            }
                        }
                        // The count is read again and decremented whether or not a path was
                        // replayed, so a stored 5 becomes 4.
                        final SharedPreferences pref = (SharedPreferences) ScoreStore.getInstance().target;
                        int hint = pref.getInt("PREF_HINT", 5);
                        ScoreStore.getInstance().putInt(--hint, "PREF_HINT");
                        // The counter text and icon animation are refreshed on the UI thread
                        // through MainActivityTask action 2.
                        act.runOnUiThread(new MainActivityTask(act,2));
                    }
                }
                return;
            }

            case 5: {
                act.getClass();
                EventTracker.getInstance().track(1);
                act.getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            case 6: {
                act.getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            case 7: {
                act.getClass();
                EventTracker.getInstance().track(1);
                act.getOnBackPressedDispatcher().onBackPressed();
                // pendingRewardAction is 0 while a reward is expected and becomes -1 when no ad
                // manager exists.
                act.pendingRewardAction = 0;
                final AdmobAds ads = act.adsManager;
                if (ads != null) {
                    final RewardedAd rewarded = ads.rewardedAd;
                    if (rewarded != null) {
                        if (rewarded != null) {
                            // По завершению вызовется метод onUserEarnedReward
                            rewarded.show(act, new RewardedAdListener(ads));
                        }
                    } else {
                        ((LinearLayout) act.binding.loadingLayout.target).setVisibility(View.VISIBLE);
                        act.adsManager.loadRewarded(act);
                        // If no rewarded ad is loaded, a loader is shown and a load starts;
                        // rewardedFallback runs after 5 s whether or not the load has finished.
                        act.handler.postDelayed(act.rewardedFallback, 5000);
                    }
                } else {
                    act.pendingRewardAction = -1;
                    // Without an ads manager there is no reward path at all, so only a long toast
                    // is shown.
                    Toast.makeText(act.getApplicationContext(), R.string.no_ad_available, Toast.LENGTH_LONG).show();
                }
                return;
            }

            case 8: {
                act.getClass();
                EventTracker.getInstance().track(1);
                // Recording the current stage lets stage 1 go back to wherever it was opened from.
                act.returnStage = act.currentStage;
                act.setStage(1);
                return;
            }

            case 9: {
                act.getClass();
                EventTracker.getInstance().track(1);
                act.returnStage = 0;
                act.setStage(2);
                return;
            }


            case 10: {
                act.getClass();
                EventTracker.getInstance().track(1);
                act.pendingAction = 0;
                final AdmobAds ads = act.adsManager;
                if (ads != null) {
                    final InterstitialAd interstitial = ads.interstitialAd;
                    if (interstitial != null) {
                        if (interstitial != null) {
                            // The interstitial is shown with no callback attached here, so this
                            // case does not call advanceLevel on the path that shows the ad.
                            interstitial.show(act);
                        }
                    } else {
                        ((LinearLayout) act.binding.loadingLayout.target).setVisibility(View.VISIBLE);
                        act.adsManager.loadInterstitial(act);
                        // interstitialFallback is the 5 s fallback for when the interstitial loads
                        // slowly.
                        act.handler.postDelayed(act.interstitialFallback, 5000);
                    }
                } else {
                    // Without an ads manager the level advances immediately, with no ad and no
                    // waiting.
                    act.advanceLevel();
                }
                return;
            }

            case 11: {
                act.getClass();
                EventTracker.getInstance().track(1);
                act.getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            case 12: {
                act.getClass();
                // Ставят или убирают звук?
                final SharedPreferences sharedPreferences = (SharedPreferences) ScoreStore.getInstance().target;
                // PREF_SOUND counts as on when unset. The button state, the stored flag and
                // EventTracker.enabled are flipped together, so true becomes false in all three.
                if (sharedPreferences.getBoolean("PREF_SOUND", true)) {
                    act.binding.settingsPanel.thirdButton.setSelected(false);
                    ScoreStore.getInstance().putBoolean("PREF_SOUND", false);
                    EventTracker.getInstance().enabled = false;
                } else {
                    act.binding.settingsPanel.thirdButton.setSelected(true);
                    ScoreStore.getInstance().putBoolean("PREF_SOUND", true);
                    EventTracker.getInstance().enabled = true;
                }
                return;
            }

            case 13: {
                act.getClass();
                // Ставят или убирают музыку?
                final SharedPreferences sharedPreferences = (SharedPreferences) ScoreStore.getInstance().target;
                // PREF_MUSIC counts as on when unset. The button state, the stored flag and music
                // playback through setMusicPlaying are switched together.
                if (sharedPreferences.getBoolean("PREF_MUSIC", true)) {
                    act.binding.settingsPanel.secondButton.setSelected(false);
                    ScoreStore.getInstance().putBoolean("PREF_MUSIC", false);
                    act.setMusicPlaying(false);
                } else {
                    act.binding.settingsPanel.secondButton.setSelected(true);
                    ScoreStore.getInstance().putBoolean("PREF_MUSIC", true);
                    act.setMusicPlaying(true);
                }
                return;
            }

            default: break;
        }

        {
            act.getClass();
            EventTracker.getInstance().track(1);
            // The current stage is recorded before switching to stage 2, as in case 8.
            act.returnStage = act.currentStage;
            act.setStage(2);
            // Posting onto the pager runs the page restore later through the view's message queue,
            // after setStage has returned.
            act.binding.levelsPanel.content.post(new MainActivityTask(act, 1));
        }
    }
}
