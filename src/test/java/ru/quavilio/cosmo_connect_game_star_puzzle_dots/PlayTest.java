/*
 * Gameplay tests: each opens level 1 through AppHarness.startLevel1 and drives the BoardView with
 * synthetic MotionEvents in board coordinates, where a cell's centre is at (index + 0.5) *
 * cellSize. They check the touch marker, the steps and best labels, the results stored in
 * preferences and ScoreStore, how the hint button behaves as its stored count runs down to 0, and
 * the pulsing of the hint icon. Animations are stepped by hand, because the host performs no
 * drawing pass.
 */
package ru.quavilio.cosmo_connect_game_star_puzzle_dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dots.board.BoardView;
import app.ui.ScoreStore;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

/** Play and hints through the level select, the board's touch handling and the hint button. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    // Runs a view's animations frame by frame (16 ms) as drawing it would; the host draws nothing.
    private static void frames(View view, int count) {
        // Each loop step moves the clock 16 ms, and getTransformation then advances the view's
        // current animation at that time, which lets its start and end listeners fire.
        for (int i = 0; i < count; i++) {
            AppHarness.idleFor(16);
            if (view.getAnimation() != null) {
                view.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
            }
        }
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void level1IsSolvedByDragsAndOpensLevel2() {
        MainActivity act = AppHarness.startMain();
        // The returned page0 is the first page of the level select, used at the end to check level
        // 2's cell.
        ViewGroup page0 = AppHarness.startLevel1(act);
        BoardView board = act.boardView;
        // The marker view is placed in the game panel's boardContainer, not inside the board
        // itself.
        assertSame(act.binding.gamePanel.boardContainer, board.indicator.getParent());
        // The best label reads "--" before the level has ever been solved.
        assertEquals("--", text(act.binding.gamePanel.bestText));
        int pairs = board.getPairCount();
        // A finger down on a dot shows the marker centred under it.
        Point dot = (Point) board.dots.get(0);
        // This is the dot's cell centre in pixels; for example, dot.x = 2 and cellSize = 100 give
        // x = 250.
        float x = (dot.x + .5f) * board.cellSize;
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, (dot.y + .5f) * board.cellSize, 0));
        assertEquals(View.VISIBLE, board.indicator.getVisibility());
        // The marker is centred on the touch by subtracting half its size; for example, x = 250
        // and indicatorSize = 80 give a left margin of 210.
        assertEquals((int) x - board.indicatorSize / 2, ((RelativeLayout.LayoutParams) board.indicator.getLayoutParams()).leftMargin);
        // Each solution path is dragged cell by cell through the cell centres.
        for (Object value : board.solutionPaths.values()) {
            ArrayList<Point> path = (ArrayList<Point>) value;
            // There is one more point than cells. When i equals path.size(), Math.min clamps it to
            // the last cell, so the drag reaches the end dot twice before lifting.
            float[][] points = new float[path.size() + 1][];
            for (int i = 0; i <= path.size(); i++) {
                Point cell = path.get(Math.min(i, path.size() - 1));
                points[i] = new float[] {(cell.x + .5f) * board.cellSize, (cell.y + .5f) * board.cellSize};
            }
            AppHarness.drag(board, points);
            // After a lift the marker is INVISIBLE, not GONE.
            assertEquals(View.INVISIBLE, board.indicator.getVisibility());
        }
        // Each pair was dragged once, so the steps count, the best label and the stored "X" +
        // label score all equal the pair count.
        assertEquals(pairs, board.getConnectedPairCount());
        assertEquals(String.valueOf(pairs), text(act.binding.gamePanel.stepsText));
        assertEquals(String.valueOf(pairs), text(act.binding.gamePanel.bestText));
        assertEquals(pairs, AppHarness.prefs().getInt("X" + board.label, 0));
        // Solving the level moves to stage 4, the result panel.
        assertEquals(4, act.currentStage);
        ImageView stars = act.binding.resultPanel.thirdButton;
        assertEquals(2131165481, shadowOf(stars.getDrawable()).getCreatedFromResId());
        // level0 is stored with 3, level1 now has -1, and its select cell shows the level_open
        // drawable.
        assertEquals(Integer.valueOf(3), ScoreStore.getInstance().loadLevels().get("level0"));
        assertEquals(Integer.valueOf(-1), ScoreStore.getInstance().loadLevels().get("level1"));
        assertTrue(AppHarness.prefs().contains("page_value"));
        ImageView cell2 = page0.getChildAt(1).findViewById(R.id.level_state);
        assertEquals(R.drawable.level_open, shadowOf(cell2.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void touchesCountFromTheBoardsOwnCornerWhateverItsMargins() {
        MainActivity act = AppHarness.startMain();
        AppHarness.startLevel1(act);
        BoardView board = act.boardView;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) board.getLayoutParams();
        // The board is shifted by two cells on each side. MotionEvents given to dispatchTouchEvent
        // use view-local coordinates, so the shift must not change which cell a touch hits.
        params.leftMargin = params.topMargin = 2 * board.cellSize;
        // No layout pass runs here, so onSizeChanged is called directly to recompute what the
        // board derives from its size.
        board.onSizeChanged(board.getWidth(), board.getHeight(), 0, 0);
        Point dot = (Point) board.dots.get(0);
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (dot.x + .5f) * board.cellSize, (dot.y + .5f) * board.cellSize, 0));
        assertEquals(dot, board.currentPath.get(0));
    }

    @Test
    public void hintDrawsTheLongestPathAndAtZeroAsksForAnAd() {
        MainActivity act = AppHarness.startMain();
        AppHarness.startLevel1(act);
        BoardView board = act.boardView;
        View hint = act.binding.gamePanel.actionButton;
        // Finds the size of the longest solution path, which is the one a hint is expected to
        // draw.
        int longest = 0;
        for (Object path : board.solutionPaths.values()) {
            longest = Math.max(longest, ((ArrayList) path).size());
        }
        hint.performClick();
        AppHarness.idle();
        // One hint draws exactly one path, the longest one, and connects one pair.
        assertEquals(1, board.paths.size());
        assertEquals(longest, ((ArrayList) board.paths.iterator().next()).size());
        assertEquals(1, board.getConnectedPairCount());
        // After the hint, the stored count and the label both read 4.
        assertEquals(4, AppHarness.hints());
        assertEquals("4", text(act.binding.gamePanel.hintCount));

        // Setting the stored count to 1 makes the next hint bring it to 0.
        ScoreStore.getInstance().putInt(1, "PREF_HINT");
        hint.performClick();
        AppHarness.idle();
        assertEquals(2, board.paths.size());
        assertEquals("0", text(act.binding.gamePanel.hintCount));
        // The icon pulses: the shrink animation ends by starting the enter one, and back.
        ImageView icon = act.binding.gamePanel.hintIcon;
        assertSame(act.shrinkAnimation, icon.getAnimation());
        // 170 frames of 16 ms (about 2.7 s) cover several cycles; the last three animations
        // recorded should alternate shrink, the other animation, shrink.
        frames(icon, 170);
        List<Animation> seen = shadowOf(icon).getAnimations();
        assertSame(act.shrinkAnimation, seen.get(seen.size() - 1));
        assertNotSame(act.shrinkAnimation, seen.get(seen.size() - 2));
        assertSame(act.shrinkAnimation, seen.get(seen.size() - 3));

        // At 0 hints a tap draws no path and opens the dialog instead; one frame lets the dialog's
        // animation start.
        hint.performClick();
        frames(act.binding.dialogPanel.root, 1);
        assertEquals(2, board.paths.size());
        assertEquals(View.VISIBLE, act.binding.dialogPanel.root.getVisibility());
        // With adsManager set to null, a tap shows a toast instead.
        act.adsManager = null;
        hint.performClick();
        assertEquals(act.getString(2131820730), ShadowToast.getTextOfLatestToast());
    }
}
