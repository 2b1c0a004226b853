/*
 * Robolectric tests that press back, home and dialog close views on a started MainActivity. They
 * check the current stage, the pending returnStage, the level index and which dialogs stay
 * visible. The one back press made from stage 0 must finish the activity.
 */
package ru.quavilio.cosmo_connect_game_star_puzzle_dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

/** Back and home, and BackPressHandler's rules. */
@RunWith(RobolectricTestRunner.class)
public class BackTest {
    @Test
    public void backWalksGameLevelsMenuThenExitsAndCloseViewsGoBack() {
        MainActivity act = AppHarness.startMain();
        AppHarness.startLevel1(act);
        assertEquals(3, act.currentStage);
        // Kept so the test can see the board leave the view tree after back.
        View board = act.boardView;
        assertTrue(board.getParent() != null);
        act.onBackPressed();
        assertEquals(2, act.currentStage);
        assertEquals(null, board.getParent());
        act.onBackPressed();
        assertEquals(0, act.currentStage);

        act.binding.menuPanel.startButton.performClick();
        // Home right after start brings the activity back to stage 0.
        act.binding.toolbar.homeButton.performClick();
        assertEquals(0, act.currentStage);

        // Each close or overlay view closes its dialog and nothing more.
        View[][] dialogs = {
                {act.binding.dialogPanel.root, act.binding.dialogPanel.closeButton},
                {act.binding.dialogPanel.root, act.binding.dialogPanel.overlay},
                {act.binding.infoDialog.root, act.binding.infoDialog.closeButton},
                {act.binding.infoDialog.root, act.binding.infoDialog.overlay}};
        for (View[] d : dialogs) {
            d[0].setVisibility(View.VISIBLE);
            d[1].performClick();
            assertEquals(View.GONE, d[0].getVisibility());
            assertEquals(0, act.currentStage);
        }
        assertFalse(act.isFinishing());
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void backRulesForLoaderDialogsAndStages() {
        MainActivity act = AppHarness.startMain();
        View loader = (View) act.binding.loadingLayout.target;
        View dialog = act.binding.dialogPanel.root;
        View info = act.binding.infoDialog.root;
        act.setStage(3);
        loader.setVisibility(View.VISIBLE);
        dialog.setVisibility(View.VISIBLE);
        info.setVisibility(View.VISIBLE);
        // While the loader is visible, back does nothing: the dialog stays open.
        act.onBackPressed();
        assertEquals(View.VISIBLE, dialog.getVisibility());
        loader.setVisibility(View.GONE);
        // With the loader gone, each press closes one dialog, the dialog panel before the info
        // dialog, and stage 3 is kept until both are closed.
        act.onBackPressed();
        assertEquals(View.GONE, dialog.getVisibility());
        assertEquals(View.VISIBLE, info.getVisibility());
        act.onBackPressed();
        assertEquals(View.GONE, info.getVisibility());
        assertEquals(3, act.currentStage);

        // {stage, pending stage} -> {stage, pending stage} after back
        int[][] cases = {{1, 2, 2, -1}, {1, -1, 0, -1}, {3, 2, 2, -1}, {3, -1, 0, -1}, {4, -1, 2, 0}};
        // A set returnStage wins over the fallback stage 0. From stage 4, back goes to stage 2 and
        // sets returnStage to 0. Only a press from stage 3 resets levelIndex to 0.
        for (int[] c : cases) {
            act.setStage(c[0]);
            act.returnStage = c[1];
            act.levelIndex = 5;
            act.onBackPressed();
            String at = c[0] + "/" + c[1];
            assertEquals(at, c[2], act.currentStage);
            assertEquals(at, c[3], act.returnStage);
            assertEquals(at, c[0] == 3 ? 0 : 5, act.levelIndex);
        }
        assertFalse(act.isFinishing());
    }
}
