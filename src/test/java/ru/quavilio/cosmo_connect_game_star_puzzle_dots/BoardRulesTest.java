/*
 * Robolectric tests of the dot board driven through MainActivity. Each test starts on stage 3 with
 * a board size of 500. Level lines are swapped into the level list that ComponentHolder holds, or
 * the shipped ones are loaded. Lines are drawn cell by cell as the hint draws them. The checks
 * cover parsing of grid size, dots and solution paths, the lastLevel2Play preference, how lines
 * cut each other, star grading, and whether every shipped level is solved by its own solution.
 */
package ru.quavilio.cosmo_connect_game_star_puzzle_dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dots.board.BoardView;
import app.ui.ComponentHolder;
import app.ui.ScoreStore;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

/** The board rules that play rests on: level parsing, drawing and cutting lines, star grading, the shipped levels. */
@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {
    private MainActivity act;
    private ArrayList<String> levels;

    @Before
    public void start() {
        act = AppHarness.startMain();
        act.setStage(3);
        act.boardSize = 500;
        // This is the list loadLevel reads the level lines from; load overwrites entries in it.
        levels = (ArrayList<String>) ComponentHolder.getInstance().target;
    }

    // Loads a level line as level index (in place of the shipped one) through MainActivity.loadLevel.
    private BoardView load(int index, String line) {
        levels.set(index, line);
        act.levelIndex = index;
        act.loadLevel();
        return act.boardView;
    }

    private static int lastPlayed() {
        return AppHarness.prefs().getInt("lastLevel2Play", -1);
    }

    // Draws cells (x = column, y = row, 0-based) as the hint does: start, extend, finish.
    private static ArrayList draw(BoardView board, List<Point> cells) {
        board.startPath(cells.get(0).x, cells.get(0).y, new Point(), false);
        ArrayList path = board.currentPath;
        for (Point cell : cells.subList(1, cells.size())) {
            board.extendPath(cell.x, cell.y);
        }
        board.finishPath();
        return path;
    }

    private static List<Point> cells(int... xy) {
        List<Point> list = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) {
            list.add(new Point(xy[i], xy[i + 1]));
        }
        return list;
    }

    @Test
    public void loadLevelReadsGridAndSolutionParts() {
        // Three dots, so one has no partner: no dots are kept and lastLevel2Play is not written.
        BoardView board = load(1, "5;1:1;1:5;2:1");
        assertEquals(0, board.dots.size());
        assertEquals(-1, lastPlayed());

        // Dots are row:column, 1-based, and are paired in order into colours 1 and 2. colorGrid is
        // indexed [column][row], so 1:5 lands at colorGrid[4][0] and 2:1 at colorGrid[0][1]. The
        // part after = holds one path per colour, split by |.
        board = load(2, "5;1:1;1:5;2:1;2:5=1:1;1:2;1:3;1:4;1:5|2:5;2:4;2:3;2:2;2:1");
        assertEquals(4, board.dots.size());
        assertEquals(1, board.colorGrid[4][0]);
        assertEquals(2, board.colorGrid[0][1]);
        // The colour 2 path, given from 2:5 back to 2:1, is found under the key running 2:1 to
        // 2:5; its cells are 0-based (column, row) points.
        assertEquals(cells(0, 1, 1, 1, 2, 1, 3, 1, 4, 1), board.solutionPaths.get("2:1;2:2;2:3;2:4;2:5"));
        assertEquals(2, lastPlayed());

        // A level without a solution part still loads and is recorded as last played, with an
        // empty solution map.
        board = load(3, "6;1:1;6:6");
        assertEquals(6, board.gridSize);
        assertEquals(2, board.dots.size());
        assertTrue(board.solutionPaths.isEmpty());
        assertEquals(3, lastPlayed());

        // An empty solution part marks the level invalid.
        load(4, "6;1:1;6:6=|");
        // lastLevel2Play keeps the 3 from the previous load.
        assertEquals(3, lastPlayed());
    }

    @Test
    public void linesGrowCellByCellAndCutCrossingLines() {
        // Colour 1 joins row 2 from column 1 to 5; colour 2 joins column 3 from row 1 to 5.
        BoardView board = load(0, "5;2:1;2:5;1:3;5:3");
        ArrayList across = draw(board, cells(0, 1, 1, 1, 2, 1, 3, 1, 4, 1));
        assertEquals(1, board.getConnectedPairCount());
        // The vertical line passes (2,1) and cuts the horizontal line back to the two cells before
        // the crossing. Colour 1 is unjoined again, so only colour 2 counts. Each finished line
        // counts as one step.
        ArrayList down = draw(board, cells(2, 0, 2, 1, 2, 2, 2, 3, 2, 4));
        assertEquals(cells(0, 1, 1, 1), across);
        assertSame(down, board.pathAt(2, 1));
        assertNull(board.pathAt(3, 1));
        assertEquals(1, board.getConnectedPairCount());
        assertEquals(2, act.stepCount);

        // Starting again from colour 1's dot clears its old line.
        board.startPath(0, 1, new Point(), false);
        assertTrue(across.isEmpty());
        // (2,1) is two cells away and (1,2) is diagonal, so neither is added and the path keeps
        // its one cell.
        board.extendPath(2, 1);
        board.extendPath(1, 2);
        assertEquals(1, board.currentPath.size());
        // (1,1) and then (1,0) are neighbours and join the path; (2,0) is colour 2's dot and is
        // refused.
        board.extendPath(1, 1);
        board.extendPath(1, 0);
        board.extendPath(2, 0);
        assertEquals(cells(0, 1, 1, 1, 1, 0), board.currentPath);
    }

    @Test
    public void starsAreGradedAgainstThePairCount() {
        // The arguments are moves, then pairs: equal gives 3 stars, 11 or 13 moves for 10 pairs
        // give 2, and 14 gives 1.
        assertEquals(3, MainActivity.calculateStars(10, 10));
        assertEquals(2, MainActivity.calculateStars(11, 10));
        assertEquals(2, MainActivity.calculateStars(13, 10));
        assertEquals(1, MainActivity.calculateStars(14, 10));

        // Solved again in one move more, the level keeps its three stars.
        for (int extra = 0; extra < 2; extra++) {
            act.setStage(3);
            act.levelIndex = 0;
            act.loadLevel();
            BoardView board = act.boardView;
            // On the second pass one solution line is drawn an extra time first, which costs one
            // step and leaves the same board once all lines are drawn.
            for (int i = 0; i < extra; i++) {
                draw(board, (List<Point>) board.solutionPaths.values().iterator().next());
            }
            for (Object path : board.solutionPaths.values()) {
                draw(board, (List<Point>) path);
            }
            assertEquals(Integer.valueOf(3), ScoreStore.getInstance().loadLevels().get("level0"));
        }
    }

    @Test
    public void everyShippedLevelIsSolvedByItsOwnSolution() {
        assertEquals(209, levels.size());
        for (int i = 0; i < levels.size(); i++) {
            act.setStage(3);
            act.levelIndex = i;
            act.loadLevel();
            BoardView board = act.boardView;
            String level = "level " + (i + 1);
            // Every shipped grid is 5 to 9 cells wide and has one solution path per pair.
            assertTrue(level, board.gridSize >= 5 && board.gridSize <= 9);
            assertEquals(level, board.getPairCount(), board.solutionPaths.size());
            for (Object path : board.solutionPaths.values()) {
                draw(board, (List<Point>) path);
            }
            // The board's own check found every pair joined and every cell covered.
            assertEquals(level, 4, act.currentStage);
        }
        // No level was stored with 0 stars.
        assertFalse(ScoreStore.getInstance().loadLevels().containsValue(0));
    }
}
