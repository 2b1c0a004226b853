/*
 * View-animation listener whose mode decides how target is used. Mode 0 treats target as
 * MainActivity and, on end, starts its shrinkAnimation on the hint icon. Mode 1 makes the
 * activity's boardView visible at start. Any other mode makes the target view itself visible at
 * start, so a hidden view is shown as its animation begins.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final int mode;
    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it, so one field holds
     * either kind of target.
     */
    public final KeyEvent.Callback target;

    public VisibilityAnimationListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private void fadeIn(Animation animation) {
    }

    private void slideIn(Animation animation) {
    }

    private void zoomIn(Animation animation) {
    }

    private void zoomOut(Animation animation) {
    }

    private void fadeOut(Animation animation) {
    }

    private void slideOut(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                // shrinkAnimation is read when the animation ends, so it must be built by then.
                mainActivity.binding.gamePanel.hintIcon.startAnimation(mainActivity.shrinkAnimation);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (this.mode) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                ((MainActivity) this.target).boardView.setVisibility(View.VISIBLE);
                return;
            default:
                ((View) this.target).setVisibility(View.VISIBLE);
        }
    }
}
