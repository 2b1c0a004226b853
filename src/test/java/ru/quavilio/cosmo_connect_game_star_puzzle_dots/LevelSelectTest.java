/*
 * Opens the level select of a started MainActivity and checks three things: the pager opens at the
 * page stored under page_value, swipes move the pager and the scroll of the background behind it
 * together, and only open level cells start a game. A started game is checked against the first
 * level string held by the ComponentHolder singleton, whose label and pair count the board must
 * show.
 */
package ru.quavilio.cosmo_connect_game_star_puzzle_dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.ComponentHolder;
import app.ui.ScoreStore;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

/** The level select opens at page_value, pages by swipes with its background, and starts open levels only. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
    @Test
    public void levelSelectPagesScrollsAndStartsOpenLevels() {
        MainActivity act = AppHarness.startMain();
        // Saved before the click so that the pager opens on page 1, not page 0.
        ScoreStore.getInstance().putInt(1, "page_value");
        act.binding.menuPanel.startButton.performClick();
        AppHarness.idle();
        ViewPager2 pager = (ViewPager2) act.binding.levelsPanel.content;
        assertEquals(2, act.currentStage);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(11, pager.getChildCount());
        // MainActivityTask 4 made the background wider than the pager; it is scrolled to page 1 of 10.
        int extra = act.binding.levelsBackground.getWidth() - pager.getWidth();
        assertTrue(extra > 0);
        // The scroll is one tenth of the extra width per page, within a pixel: with 500 extra
        // pixels the scroll would be 50.
        assertEquals(extra / 10, act.binding.levelScroll.getScrollX(), 1);

        float y = pager.getHeight() / 2f;
        float w = pager.getWidth();
        // Dragging from left to right pulls the previous page into view.
        AppHarness.drag(pager, new float[][] {{w * .2f, y}, {w * .4f, y}, {w * .6f, y}, {w * .8f, y}});
        // 400 ms lets the settle animation and the background scroll finish.
        AppHarness.idleFor(400);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, act.binding.levelScroll.getScrollX());
        AppHarness.drag(pager, new float[][] {{w * .8f, y}, {w * .6f, y}, {w * .4f, y}, {w * .2f, y}});
        AppHarness.idleFor(400);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(extra / 10, act.binding.levelScroll.getScrollX(), 1);

        ViewGroup page0 = pager.getChildAt(0).findViewById(R.id.level_grid);
        ViewGroup page1 = pager.getChildAt(1).findViewById(R.id.level_grid);
        // Pages hold 20 cells each, so page 1 starts at level 21.
        assertEquals(20, page0.getChildCount());
        assertEquals("21", ((TextView) page1.getChildAt(0).findViewById(R.id.level_number)).getText());
        // Level 1 starts open and level 2 locked.
        assertCell(page0.getChildAt(0), "1", R.drawable.level_open);
        assertCell(page0.getChildAt(1), "2", R.drawable.level_locked);

        page0.getChildAt(1).performClick();
        AppHarness.idle();
        // A locked cell keeps the level select and creates no board.
        assertEquals(2, act.currentStage);
        assertEquals(null, act.boardView);

        page0.getChildAt(0).performClick();
        AppHarness.idle();
        assertEquals(3, act.currentStage);
        assertEquals(0, act.levelIndex);
        int width = act.binding.gamePanel.boardContainer.getWidth();
        assertTrue(width > 0);
        // The board is sized to the container's laid-out width.
        assertEquals(width, act.boardView.getLayoutParams().width);
        // Level strings have the form label=pair|pair|…; "x=a|b|c", for example, would give label
        // x and 3 pairs.
        String level = ((ArrayList<String>) ComponentHolder.getInstance().target).get(0);
        assertEquals(level.split("=")[0], act.boardView.label);
        assertEquals(level.split("=")[1].split("\\|").length, act.boardView.getPairCount());
    }

    /**
     * Checks a cell's number text and the drawable resource its state image was created from.
     */
    private static void assertCell(View cell, String number, int state) {
        assertEquals(number, ((TextView) cell.findViewById(R.id.level_number)).getText());
        ImageView image = cell.findViewById(R.id.level_state);
        assertEquals(state, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
