/*
 * Runnable that performs one deferred UI step on a MainActivity, chosen by action. Actions 0 to 3
 * fade in the board, restore the saved levels page, refresh the hint counter, and size the board
 * and then load a level. Any other value sizes the levels background and starts its animation.
 * Action 3 queues action 2 on the UI thread after loading, so the hint display is refreshed after
 * each load. Every branch except action 2 does nothing when the binding is null.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import databinding.MainBinding;
import app.ui.ScoreStore;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

public final class MainActivityTask implements Runnable {
    /**
     * Values 0 to 3 have their own cases; any other value falls through to the background step
     * after the switch.
     */
    public final int action;
    public final MainActivity activity;

    public MainActivityTask(final MainActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final MainActivity act = activity;

        switch (action) {
            case 0: {
                if (act.binding != null) {
                    Animation animation = new AlphaAnimation(0.0f, 1.0f);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setDuration(500L);
                    animation.setAnimationListener(new VisibilityAnimationListener(act, 1));
                    // The board fades from alpha 0 to 1 over 500 ms in a straight line, and
                    // VisibilityAnimationListener with kind 1 receives the animation callbacks.
                    act.boardView.startAnimation(animation);
                }
                return;
            }
            case 1: {
                if (act.binding != null) {
                    final SharedPreferences sharedPreferences = (SharedPreferences) ScoreStore.getInstance().target;
                    // The page falls back to 0 when nothing is stored under "page_value".
                    final int page = sharedPreferences.getInt("page_value", 0);
                    final ViewPager2 pager = act.binding.levelsPanel.content;
                    // This mirrors the check ViewPager2 itself applies: changing the item during a
                    // fake drag is refused with an IllegalStateException.
                    if (pager.mFakeDragger.mScrollEventAdapter.mFakeDragging) {
                        throw new IllegalStateException("Cannot change current item when ViewPager2 is fake dragging");
                    }
                    // Passing false jumps straight to the page without a smooth scroll.
                    pager.setCurrentItem(page, false);
                }
                return;
            }

            case 2: {
                act.getClass();
                final SharedPreferences sharedPreferences = (SharedPreferences) ScoreStore.getInstance().target;
                // The hint count falls back to 5 when PREF_HINT has never been written.
                final int hintCount = sharedPreferences.getInt("PREF_HINT", 5);
                act.binding.gamePanel.hintCount.setText(String.valueOf(hintCount));
                // The icon runs shrinkAnimation only when the count is exactly 0 and an ads
                // manager exists; in every other case any running animation is cleared.
                if (hintCount == 0 && act.adsManager != null) {
                    act.binding.gamePanel.hintIcon.startAnimation(act.shrinkAnimation);
                } else {
                    act.binding.gamePanel.hintIcon.clearAnimation();
                }
                return;
            }

            case 3: {
                final MainBinding binding = act.binding;
                if (binding != null) {
                    // getWidth returns 0 if the container has not been laid out yet, and that 0
                    // would be stored as boardSize before loadLevel runs.
                    act.boardSize = binding.gamePanel.boardContainer.getWidth();
                    act.loadLevel();
                    act.runOnUiThread( new MainActivityTask(act, 2));
                }
                return;
            }

            default: break;
        }

        MainBinding binding = act.binding;
        if (binding != null) {
            // Ширина фона по пропорциям анимации
            final int width = (binding.levelsBackground.getHeight() * 1644) / 731;
            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) act.binding.levelsBackground.getLayoutParams();
            // Worked example: a height of 731 gives a width of 731 * 1644 / 731 = 1644, and a
            // height of 1000 gives 1644000 / 731 = 2248 after integer truncation.
            params.width = width;
            act.binding.levelsBackground.setLayoutParams(params);
            // The animation is set only after the new width is applied, and playback then starts
            // from the asset.
            act.binding.levelsBackground.setAnimation("anim/levels_background.json");
            act.binding.levelsBackground.playAnimation();
        }
    }
}
