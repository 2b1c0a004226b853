/*
 * Routes a back press either through MainActivity's layered UI or to a FragmentManager's back
 * stack. On the activity path, visible layers are handled top-down first: the loading overlay
 * blocks back, then the dialog panel closes, then the info dialog. Only after that does the press
 * move between stages. returnStage works as a one-shot return target, with -1 meaning unset, and
 * it is cleared right after use.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

/**
 * Back handling for two targets chosen by constructor: mode 0 drives MainActivity screens, any
 * other mode forwards to a FragmentManager.
 */
public final class BackPressHandler {
    public Function0 callback;
    public int mode;
    public Object target;
    /**
     * Set true by the MainActivity constructor and false by the FragmentManager one. handleBack
     * reads the flag on the fragment manager's callback, not this field.
     */
    public boolean consumeBack;
    /**
     * A copy-on-write list, so iterating it is not disturbed by adds or removes during the walk.
     */
    public final CopyOnWriteArrayList listeners;

    public BackPressHandler(boolean consumeBack) {
        this.consumeBack = consumeBack;
        this.listeners = new CopyOnWriteArrayList();
    }

    public void handleBack() {
        switch (this.mode) {
            default:
                FragmentManager fragmentManager = (FragmentManager) this.target;
                // Pending transactions are run first, so the back stack checked below reflects
                // them.
                fragmentManager.execPendingActions(true);
                // When the manager's callback has consumeBack set, its stack is popped; otherwise
                // the press goes on to the dispatcher.
                if (fragmentManager.mOnBackPressedCallback.consumeBack) {
                    fragmentManager.popBackStackImmediate();
                } else {
                    fragmentManager.mOnBackPressedDispatcher.onBackPressed();
                }
                break;
            case 0:
                MainActivity activity = (MainActivity) this.target;
                // Back is ignored while the loading overlay is shown
                if (((LinearLayout) activity.binding.loadingLayout.target).getVisibility() == View.VISIBLE) {
                    return;
                }

                // Only one dialog closes per press, the dialog panel before the info dialog, so
                // two presses are needed when both are visible.
                if (activity.binding.dialogPanel.root.getVisibility() == View.VISIBLE) {
                    activity.binding.dialogPanel.root.setVisibility(View.GONE);
                    return;
                }

                if (activity.binding.infoDialog.root.getVisibility() == View.VISIBLE) {
                    activity.binding.infoDialog.root.setVisibility(View.GONE);
                    return;
                }

                int pending;
                // Stage 3 clears the board and resets progress; stages 1, 2 and 3 return to
                // returnStage if set, else stage 0; stage 4 goes to 2 with returnStage 0; any
                // other stage exits.
                switch (activity.currentStage) {
                    case 3:
                        // boardView may be null, in which case there is no view to remove.
                        if (activity.boardView != null) {
                            activity.binding.gamePanel.boardContainer.removeView(activity.boardView);
                        }

                        activity.stepCount = 0;
                        activity.levelIndex = 0;
                        // For example, with returnStage 1 a back from stage 3 shows stage 1 and
                        // resets returnStage to -1, so the next back from stage 1 goes to stage 0.
                        pending = activity.returnStage;
                        if (pending != -1) {
                            activity.setStage(pending);
                            activity.returnStage = -1;
                            return;
                        }

                        activity.setStage(0);
                        return;
                    case 4:
                        // Set before setStage(2) so a later back from stage 2 lands on stage 0
                        // through returnStage.
                        activity.returnStage = 0;
                        activity.setStage(2);
                        return;
                    case 1:
                    case 2:
                        pending = activity.returnStage;
                        if (pending != -1) {
                            activity.setStage(pending);
                            activity.returnStage = -1;
                            return;
                        }

                        activity.setStage(0);
                        return;
                    default:
                        activity.finish();
                }
        }
    }

    public BackPressHandler(FragmentManager fragmentManager) {
        this(false);
        // Any non-zero mode takes the FragmentManager branch of handleBack.
        this.mode = 1;
        this.target = fragmentManager;
    }

    public BackPressHandler(MainActivity activity) {
        this(true);
        this.mode = 0;
        this.target = activity;
    }
}
