/*
 * Draws a square dot-connecting puzzle board and turns touch gestures into coloured paths between
 * same-coloured dots. colorGrid holds each cell's colour, grid maps each cell to the path list
 * that owns it, and paths holds the finished paths. A gesture goes through onTouch to startPath on
 * down, extendPath on move and finishPath on up. The path being dragged lives in currentPath and
 * visitedPoints until finishPath cuts any paths it crosses, stores it and checks whether all pairs
 * are joined and all cells covered. onSizeChanged must run before the first touch, since it sets
 * cellSize through placeIndicator, and a solved board saves scores and switches the activity to
 * its result stage.
 */
package app.dots.board;

import colors.ColorResolver;

import drawables.DrawableLoader;

import app.ui.ComponentHolder;
import app.ui.EventTracker;
import app.ui.ScoreStore;

import app.ui.callbacks.MainActivityTask;

import text.StringHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Random;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.R;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

/**
 * Cell coordinates are (x, y) = (column, row), with the top-left cell at (0, 0).
 */
public final class BoardView extends View implements View.OnTouchListener {
	/**
	 * Maps each cell [x][y] to the ArrayList of Points that passes through it, or null; it is
	 * sized 16x16 whatever gridSize is, so pathAt and setPathAt check against 16.
	 */
	public final Object[][] grid;
	/**
	 * Finished paths. An ArrayList's hash code follows its contents, so a path is removed from
	 * this set before it changes and added back afterwards, as finishPath, clearPath and startPath
	 * do.
	 */
	public final HashSet paths;
	/**
	 * gridSize is the number of cells per side, 5 by default; cellSize and indicatorSize are
	 * pixels set by placeIndicator. Example: a 500-pixel-wide board with gridSize 5 gives cellSize
	 * 100.
	 */
	public int gridSize, cellSize, indicatorSize;
	/**
	 * Dot cells as Points, two per colour, so getPairCount is half its size; startPath finds a
	 * dot's partner by scanning it for another cell of the same colour.
	 */
	public final ArrayList dots;
	/**
	 * Colour of each cell [x][y]: 0 is empty, a value n above 0 is a dot drawn with colorFor(n -
	 * 1), and startPath ignores negative cells.
	 */
	public final int[][] colorGrid;
	
	/**
	 * Solid line paint; onDraw resets its width to 15% of a cell and its colour for each path.
	 */
	public final Paint strokePaint;
	/**
	 * Copy of strokePaint, wider and blurred, drawn over each line as a glow.
	 */
	public final Paint glowPaint;
	/**
	 * Used in onDraw only to carry a dot's colour, which is then matched against palette.
	 */
	public final Paint fillPaint;
	/**
	 * palette, drawableIds and dotBitmaps are parallel arrays: the bitmap for a colour is found by
	 * its index in palette, so the three arrays must keep the same order and length.
	 */
	public final int[] palette = new int[18];
	/**
	 * Colours for indices at or past palette.length, made randomly on first use and then reused,
	 * so one index keeps one colour for the life of this view.
	 */
	public final Hashtable colorCache = new Hashtable();
	/**
	 * Decoded once here and rescaled in onDraw to a quarter of a cell for each grid marker.
	 */
	public final Bitmap gridDotBitmap;
	
	/**
	 * Drawable resource for each palette entry, loaded by startPath for the indicator.
	 */
	public final int[] drawableIds;
	/**
	 * Decoded dot images, indexed like drawableIds.
	 */
	public final Bitmap[] dotBitmaps;
	
	// Current drawing state
	public ArrayList currentPath = null;
	/**
	 * Points of currentPath kept as a set, the values always being 1; Point equality is by x and
	 * y. onDraw stops drawing a finished path at its first cell found here.
	 */
	public final Hashtable visitedPoints = new Hashtable();
	/**
	 * Must be a ComponentHolder whose target is the MainActivity; finishPath casts it that way to
	 * update moves, labels, scores and stages.
	 */
	public BoardListener listener;
	/**
	 * Rebuilt from currentPath on every onDraw.
	 */
	public final Path dragPath = new Path();
	
	/**
	 * The board's layout margins, recorded by onSizeChanged.
	 */
	public Point origin;
	/**
	 * Must be set before the first touch; startPath, onTouch and placeIndicator use it with no
	 * null check.
	 */
	public IndicatorView indicator;
	public final Hashtable solutionPaths;
	/**
	 * Board name; finishPath keys the best move count as "X" followed by it.
	 */
	public String label = null;
	
	
	
	/**
	 * Reads 18 palette colours and decodes 18 dot bitmaps in matching order, sets up the paints
	 * and registers this view as its own touch listener. cellSize stays 0 until placeIndicator
	 * runs.
	 */
	public BoardView(final Context context) {
		super(context, null, -1);
		grid = new Object[16][16];
		paths = new HashSet();
		gridSize = 5;
		dots = new ArrayList();
		drawableIds = new int[18];
		dotBitmaps = new Bitmap[18];
		colorGrid = new int[16][16];
		indicator = null;
		solutionPaths = new Hashtable();

		palette[0] = ColorResolver.resolve(context, R.color.default_color_1);
		palette[1] = ColorResolver.resolve(context, R.color.default_color_2);
		palette[2] = ColorResolver.resolve(context, R.color.default_color_3);
		palette[3] = ColorResolver.resolve(context, R.color.default_color_4);
		palette[4] = ColorResolver.resolve(context, R.color.default_color_5);
		palette[5] = ColorResolver.resolve(context, R.color.default_color_6);
		palette[6] = ColorResolver.resolve(context, R.color.default_color_7);
		palette[7] = ColorResolver.resolve(context, R.color.default_color_8);
		palette[8] = ColorResolver.resolve(context, R.color.default_color_9);
		palette[9] = ColorResolver.resolve(context, R.color.default_color_10);
		palette[10] = ColorResolver.resolve(context, R.color.default_color_11);
		palette[11] = ColorResolver.resolve(context, R.color.default_color_12);
		palette[12] = ColorResolver.resolve(context, R.color.default_color_13);
		palette[13] = ColorResolver.resolve(context, R.color.default_color_14);
		palette[14] = ColorResolver.resolve(context, R.color.default_color_15);
		palette[15] = ColorResolver.resolve(context, R.color.default_color_16);
		palette[16] = ColorResolver.resolve(context, R.color.default_color_17);
		palette[17] = ColorResolver.resolve(context, R.color.default_color_18);
		
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setDither(true);
		// Set default path color to white
		strokePaint.setColor(Color.argb(255, 255, 255, 255));
		strokePaint.setStrokeWidth(20);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		
		glowPaint = new Paint();
		// Copies every stroke setting first, so only width and blur differ.
		glowPaint.set(strokePaint);
		glowPaint.setStrokeWidth(30);
		glowPaint.setMaskFilter(
				new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL)
		);
		
		fillPaint = new Paint();
		fillPaint.setColor(Color.rgb(1, 1, 1));
		fillPaint.setStyle(Paint.Style.FILL);
		
		setOnTouchListener(this);
		
		gridDotBitmap = BitmapFactory.decodeResource(
				getResources(),
				R.drawable.board_grid_dot
		);
		
		drawableIds[0] = R.drawable.dot_color_1;
		drawableIds[1] = R.drawable.dot_color_2;
		drawableIds[2] = R.drawable.dot_color_3;
		drawableIds[3] = R.drawable.dot_color_4;
		drawableIds[4] = R.drawable.dot_color_5;
		drawableIds[5] = R.drawable.dot_color_6;
		drawableIds[6] = R.drawable.dot_color_7;
		
		drawableIds[7] = R.drawable.dot_color_8;
		drawableIds[8] = R.drawable.dot_color_9;
		drawableIds[9] = R.drawable.dot_color_10;
		drawableIds[10] = R.drawable.dot_color_11;
		drawableIds[11] = R.drawable.dot_color_12;
		drawableIds[12] = R.drawable.dot_color_13;
		drawableIds[13] = R.drawable.dot_color_14;
		drawableIds[14] = R.drawable.dot_color_15;
		drawableIds[15] = R.drawable.dot_color_16;
		
		drawableIds[16] = R.drawable.dot_color_17;
		drawableIds[17] = R.drawable.dot_color_18;
		
		// One bitmap per drawable id, so dotBitmaps[i] matches palette[i].
		for (int i = 0; i < drawableIds.length; i++) {
			dotBitmaps[i] = BitmapFactory.decodeResource(
					getResources(),
					drawableIds[i]
			);
		}
	}
	
	
	
	/**
	 * Writes the path as 1-based row:column pairs joined by semicolons; null or empty gives an
	 * empty string. Example: points (x 0, y 2) then (x 1, y 2) give "3:1;3:2".
	 */
	public static String pathToText(final ArrayList path) {
		if (path == null || path.isEmpty()) {
			return "";
		} else {
			final StringBuilder sb = new StringBuilder();
			
			for (int i = 0; i < path.size(); i++) {
				final Point point = (Point) path.get(i);
				sb.append(point.y + 1); //LINE
				sb.append(":");
				sb.append(point.x + 1); //COLUMN
				
				if (i < path.size() - 1) {
					sb.append(";");
				}
			}
			
			return sb.toString();
		}
	}
	
	
	
	/**
	 * Orients a path to start at the endpoint with the smaller row, or on equal rows the smaller
	 * column; otherwise the same list comes back. Example: start (x 3, y 4) and end (x 1, y 2)
	 * give 4 > 2, so a new reversed list is returned. Null and one-point lists come back
	 * unchanged.
	 */
	public static ArrayList reversePath(final ArrayList path) {
		if (path == null || path.size() <= 1) {
			return path;
		}
		
		final Point p1 = (Point)path.get(0);
		final Point p2 = (Point)path.get(path.size() - 1);
		
		if (p1.y > p2.y || (p1.y == p2.y && p1.x >= p2.x)) {
			final ArrayList reversed = new ArrayList();
			
			for (int i = path.size(); --i >= 0; ) {
				reversed.add((Point)path.get(i));
			}
			
			return reversed;
		} else {
			return path;
		}
	}
	
	
	/**
	 * The argument order is height then width. Returns null for a missing or empty bitmap,
	 * otherwise a new matrix-scaled bitmap; 100x100 to 25 scales both axes by 0.25.
	 */
	public static Bitmap scaleBitmap(
			final Bitmap originalBitmap, final int newHeight, final int newWidth)
	{
		if (
				originalBitmap == null || originalBitmap.getWidth() <= 0
						|| originalBitmap.getHeight() <= 0)
		{
			return null;
		}
		
		final int width  = originalBitmap.getWidth();
		final int height = originalBitmap.getHeight();
		// create the matrix for the scale operation
		final Matrix scaleMatrix = new Matrix();
		// set the scale factors
		scaleMatrix.postScale(
				(float)newWidth / width, (float)newHeight / height
		);
		// create and return the new bitmap
		return Bitmap.createBitmap(
				originalBitmap, 0, 0, width, height, scaleMatrix, false
		);
	}
	
	
	
	/**
	 * Removes the first occurrence of (x, y) and every later point from currentPath and
	 * visitedPoints, changing nothing if the cell is absent; currentPath must not be null.
	 * Example: A,B,C,D cut at B gives popCount 4 - 1 = 3 and leaves A.
	 */
	public final void truncatePath(final int x, final int y) {
		int startIdx = -1;
		
		for (int i = 0; i < currentPath.size(); i++) {
			final Point point = (Point) currentPath.get(i);
			
			if (point.x == x && point.y == y) {
				startIdx = i;
				break;
			}
		}
		
		if (startIdx != -1) {
			final int popCount = currentPath.size() - startIdx;
			
			// Pops from the end so each removal is a cheap ArrayList tail removal and exactly the
			// removed points leave visitedPoints.
			for (int i = 0; i < popCount; i++) {
				final Point point =
						(Point)currentPath.get(currentPath.size() - 1);
				visitedPoints.remove(point);
				currentPath.remove(currentPath.size() - 1);
			}
		}
	}
	
	
	
	/**
	 * Commits currentPath when a drag ends: it claims its cells, cutting other paths at each
	 * shared cell, joins paths, counts a move and refreshes the activity, then checks for a solved
	 * board. Does nothing when no drag is active.
	 */
	public final void finishPath() {
		final ArrayList path = currentPath;
		
		if (path != null) {
			final int count = path.size();
			
			for (int j = 0; j < count; j++) {
				final Point point = (Point)path.get(j);
				final ArrayList existing = pathAt(point.x, point.y);
				
				// A cell held by another path cuts that path from this cell to its end; the cut
				// cells are freed before this path claims the current one.
				if (existing != null && existing != path) {
					final int cutIndex = findIndexOf(existing, point.x, point.y);
					
					if (cutIndex != -1) {
						// Removed before trimming and re-added after, since the list's hash code
						// changes with its contents.
						paths.remove(existing);
						final int cutCount = existing.size() - cutIndex;
						
						for (int k = 0; k < cutCount; k++) {
							if (!existing.isEmpty()) {
								final Point last = (Point)existing.get(
										existing.size() - 1);
								
								existing.remove(existing.size() - 1);
								setPathAt(null, last.x, last.y);
							}
						}
						
						paths.add(existing);
					}
				}
				
				setPathAt(path, point.x, point.y);
			}
			
			paths.add(path);
			
			// A path whose two ends are different cells of the same positive colour is a joined
			// pair and sends event 2.
			if (path.size() >= 2) {
				final Point start = (Point)path.get(0);
				final Point end = (Point)path.get(path.size() - 1);
				
				if (start.x != end.x || start.y != end.y) {
					final int startColor = colorGrid[start.x][start.y];
					final int endColor = colorGrid[end.x][end.y];
					
					if (startColor == endColor && startColor > 0 && listener != null) {
						EventTracker.getInstance().track(2);
					}
				}
			}
			
			// Ends the drag state; onTouch ignores move and up events while currentPath is null.
			visitedPoints.clear();
			currentPath = null;
			
			// Each committed drag counts as one move, however short.
			if (listener != null) {
				((MainActivity) ((ComponentHolder) listener).target).stepCount++;
			}
			
			invalidate();
			
			if (listener != null) {
				((MainActivity) ((ComponentHolder) listener).target)
						.updateLabels();
				final MainActivity activity =
						(MainActivity) ((ComponentHolder) listener).target;
				activity.runOnUiThread(new MainActivityTask(activity, 2));
			}
			
			// Pair check first: 10 dots make 5 pairs, and fewer than 5 joined paths means the
			// board is not solved yet.
			final int completeLines = dots.size() / 2;
			
			if (getConnectedPairCount() < completeLines) {
				return;
			}
			
			// Counts distinct cells over all stored paths; Point equality merges repeats, so a 5x5
			// board is full at exactly 25.
			final HashSet coveredCells = new HashSet();
			
			for (final Iterator it = paths.iterator(); it.hasNext(); ) {
				final ArrayList storedPath = (ArrayList)it.next();
				
				for (final Iterator jt = storedPath.iterator(); jt.hasNext(); ) {
					final Point point = (Point)jt.next();
					coveredCells.add(point);
				}
			}
			
			// Every cell is covered: the level is solved
			if (coveredCells.size() == gridSize * gridSize && listener != null) {
				final MainActivity activity =
						(MainActivity) ((ComponentHolder) listener).target;
				final ScoreStore store = ScoreStore.getInstance();
				final String key = StringHelper.concat("X", activity.boardView.label);
				// A stored 0 means no record yet. Example: best 14 and stepCount 12 stores 12,
				// while best 10 keeps 10.
				final int best = ((SharedPreferences) store.target).getInt(key, 0);
				
				// Keep the lowest move count for this board
				if (best == 0 || activity.stepCount < best) {
					ScoreStore.getInstance().putInt(
							activity.stepCount, "X" + activity.boardView.label);
				}
				
				EventTracker.getInstance().track(3);
				activity.updateLabels();
				// Level progress is read, changed and written back as one map; nothing is saved
				// when loading gives null.
				final LinkedHashMap levels = ScoreStore.getInstance().loadLevels();
				
				if (levels != null) {
					// A replay keeps the level's best stars, as the best move count is kept above.
					final int stars = Math.max(MainActivity.calculateStars(
							activity.stepCount, activity.boardView.getPairCount()),
							(Integer) levels.getOrDefault("level" + activity.levelIndex, 0));
					levels.put("level" + activity.levelIndex, stars);
					activity.adapter.updateLevel(activity.levelIndex, stars);
					final String nextKey = "level" + (activity.levelIndex + 1);
					
					// Only a next level stored as 0 changes, to -1, and the page number the
					// adapter returns is saved under page_value.
					if (levels.containsKey(nextKey)) {
						final Integer value = (Integer) levels.get(nextKey);
						
						// Unlock the next level
						if (value != null && value.intValue() == 0) {
							levels.put(nextKey, -1);
							final int page = activity.adapter.updateLevel(
									activity.levelIndex + 1, -1);
							ScoreStore.getInstance().putInt(page, "page_value");
						}
					}
					
					ScoreStore.getInstance().saveLevels(levels);
				}
				
				// Records the stage to go back to, then shows stage 4; a star count other than 2
				// or 3 shows the one-star image.
				activity.returnStage = activity.currentStage;
				activity.setStage(4);
				final int stars = MainActivity.calculateStars(
						activity.stepCount, activity.boardView.getPairCount());
				
				if (stars == 2) {
					activity.binding.resultPanel.thirdButton
							.setImageResource(R.drawable.result_stars_two);
				} else if (stars == 3) {
					activity.binding.resultPanel.thirdButton
							.setImageResource(R.drawable.result_stars_three);
				} else {
					activity.binding.resultPanel.thirdButton
							.setImageResource(R.drawable.result_stars_one);
				}
			}
		}
	}
	
	
	
	/**
	 * Returns the path owning the cell, or null for an empty cell or any coordinate outside 0..15;
	 * the bound is the array size, not gridSize.
	 */
	public final ArrayList pathAt(final int x, final int y) {
		return (x >= 0 && x < 16 && y >= 0 && y < 16) ?
				(ArrayList)grid[x][y] : null;
	}
	
	
	
	/**
	 * Indices below 18 read palette directly; colorGrid value n is looked up as colorFor(n - 1),
	 * so value 1 gives palette[0].
	 */
	public final int colorFor(final int index) {
		if (index < palette.length) {
			return palette[index];
		} else {
			final Integer key = new Integer(index);
			Integer color = (Integer) colorCache.get(key);
			
			if (color == null) {
				final Random random = new Random();
				color = new Integer(
						Color.rgb(
								random.nextInt(),
								random.nextInt(),
								random.nextInt()
						)
				);
				colorCache.put(key, color);
			}
			
			return color.intValue();
		}
	}
	
	
	/**
	 * Half of dots, as each pair is two dot cells.
	 */
	public int getPairCount() {
		return dots.size() / 2;
	}
	
	
	
	/**
	 * Counts stored paths of two or more points whose first and last cells differ and share one
	 * positive colour; the current drag counts only once finishPath stores it.
	 */
	public int getConnectedPairCount() {
		int count = 0;
		
		for (final Iterator it = paths.iterator(); it.hasNext(); ) {
			final ArrayList path = (ArrayList)it.next();
			
			if (path.size() >= 2) {
				final Point start = (Point) path.get(0);
				final Point end = (Point) path.get(path.size() - 1);
				
				if (start.x != end.x || start.y != end.y) {
					final int startColor = colorGrid[start.x][start.y];
					final int endColor = colorGrid[end.x][end.y];
					
					if (startColor == endColor && startColor > 0) {
						count++;
					}
				}
			}
		}
		
		return count;
	}
	
	
	/**
	 * Adds (x, y) to the drag when it is one step up, down, left or right of the last point.
	 * Moving onto a cell already in the path truncates back to before it and re-adds it, so A,B,C
	 * moved onto B becomes A,B, and moving back onto the start leaves only the start.
	 */
	public final void extendPath(final int x, final int y) {
		if (currentPath == null || currentPath.isEmpty()) {
			return;
		}
		
		// Captured before truncatePath, which empties the list when (x, y) is the start.
		final Point startPoint = (Point)currentPath.get(0);
		final Point last = (Point)currentPath.get(
				currentPath.size() - 1);
		
		if (
				(x == last.x && (y == last.y + 1 || y == last.y - 1))
						|| (y == last.y && (x == last.x + 1 || x == last.x - 1)))
		{
			truncatePath(x, y);
			
			// A path that already joins two same-coloured dots takes no more cells, though the
			// truncate above can still shorten it.
			boolean completed = false;
			
			if (currentPath.size() >= 2) {
				final Point currentStart = (Point)currentPath.get(0);
				final Point currentEnd = (Point)currentPath.get(
						currentPath.size() - 1);
				
				if (currentStart.x != currentEnd.x || currentStart.y != currentEnd.y) {
					final int startColor = colorGrid[currentStart.x][currentStart.y];
					final int endColor  = colorGrid[currentEnd.x][currentEnd.y];
					
					if (startColor == endColor && startColor > 0) {
						completed = true;
					}
				}
			}
			
			// Accepts only empty cells or cells of the path's own colour; empty cells under other
			// paths pass here and are cut later by finishPath.
			if (!completed) {
				final int cellColor = colorGrid[x][y];
				
				if (
						cellColor == 0 ||
								cellColor ==
										colorGrid[startPoint.x][startPoint.y])
				{
					final Point newPoint = new Point(x, y);
					currentPath.add(newPoint);
					visitedPoints.put(newPoint, 1);
				}
			}
			
			invalidate();
		}
	}
	
	
	
	/**
	 * Places the indicator at board-relative (left, top) by adding the board's margins, and stores
	 * cellSize as layout width / gridSize. With scale 0 the size works out to 40 pixels, made
	 * round by a corner radius of half that. Needs RelativeLayout params and a non-null indicator.
	 */
	public final void placeIndicator(final int left, final int top) {
		final RelativeLayout.LayoutParams boardParams =
				(RelativeLayout.LayoutParams)getLayoutParams();
		
		final int   boardX  = boardParams.leftMargin;
		final int   boardY  = boardParams.topMargin;
		final int   cellWidth   = getLayoutParams().width / gridSize;
		final float scale   = 0;
		final int   rawSize = (int)Math.max(cellWidth * scale, 40);
		
		final RelativeLayout.LayoutParams params =
				new RelativeLayout.LayoutParams(rawSize, rawSize);
		params.leftMargin = left + boardX;
		params.topMargin  = top + boardY;
		indicator.setLayoutParams(params);
		indicator.background.setCornerRadius(rawSize / 2f);
		
		if (cellSize != cellWidth) {
			cellSize = cellWidth;
		}
		
		if (indicatorSize != rawSize) {
			indicatorSize = rawSize;
		}
	}
	
	
	/**
	 * Frees each cell, removes the path from paths while its contents still match its hash, then
	 * empties the list itself, so any other reference to it also sees it empty.
	 */
	public final void clearPath(final ArrayList path) {
		for (final Iterator it = path.iterator(); it.hasNext(); ) {
			final Point point = (Point)it.next();
			setPathAt(null, point.x, point.y);
		}
		
		paths.remove(path);
		path.clear();
	}
	
	
	
	/**
	 * Index of the first point equal to (x, y), or -1.
	 */
	private int findIndexOf(final ArrayList path, final int x, final int y) {
		for (int i = 0; i < path.size(); i++) {
			final Point point = (Point) path.get(i);
			
			if (point.x == x && point.y == y) {
				return i;
			}
		}
		
		return -1;
	}
	
	
	
	/**
	 * Sets the cell's owner, or null to free it; writes only when both coordinates are below 16.
	 */
	public final void setPathAt(final ArrayList path, final int x, final int y) {
		if (x < 16 && y < 16) {
			grid[x][y] = path;
		}
	}
	
	
	
	/**
	 * Starts or resumes a drag at (x, y). When showIndicator is false the indicator is left hidden
	 * and untouched. A cell with a negative colour is ignored.
	 */
	public final void startPath(int x, int y, Point point, boolean showIndicator) {
		if (!showIndicator) {
			indicator.setVisibility(View.INVISIBLE);
		}
		
		int dotColor = colorGrid[x][y];
		
		if (dotColor < 0) {
			return;
		}
		
		ArrayList path = pathAt(x, y);
		
		// Centres the indicator on the touch point, hence the half-size offsets.
		if (showIndicator) {
			placeIndicator(point.x - (indicatorSize / 2),
					point.y - (indicatorSize / 2));
		}
		
		// On a dot the indicator takes the dot's colour; on a path cell it takes the colour of the
		// path's first point.
		if (dotColor > 0) {
			if (showIndicator) {
				int color = colorFor(dotColor - 1);
				indicator.color = color;
				
				indicator.background.getPaint().setColor(color);
				
				int targetCol = colorFor(dotColor - 1);
				Drawable dotDrawable = null;
				
				// Picks the drawable by the first palette entry equal to the colour, as
				// drawableIds runs parallel to palette.
				for (int i = 0; i < palette.length; i++) {
					if (palette[i] == targetCol) {
						dotDrawable = DrawableLoader.load(getContext(), drawableIds[i]);
						break;
					}
				}
				
				indicator.setBackground(dotDrawable);
			}
		} else if (path != null) {
			Point dot = (Point)path.get(0);
			int pathColor = colorGrid[dot.x][dot.y];
			
			if (showIndicator) {
				int color = colorFor(pathColor - 1);
				indicator.color = color;
				
				indicator.background.getPaint().setColor(color);
				
				int targetCol = colorFor(pathColor - 1);
				Drawable dotDrawable = null;
				
				for (int i = 0; i < palette.length; i++) {
					if (palette[i] == targetCol) {
						dotDrawable = DrawableLoader.load(getContext(), drawableIds[i]);
						break;
					}
				}
				
				indicator.setBackground(dotDrawable);
			}
		}
		
		// Touching a dot restarts its colour: its own path and its partner's path are cleared, the
		// partner being the first other dot in dots with the same colour, and a new drag begins
		// with just this cell.
		if (dotColor > 0 && dotColor < 144) {
			ArrayList ownPath = pathAt(x, y);
			
			if (ownPath != null) {
				clearPath(ownPath);
			}
			
			int targetColor = colorGrid[x][y];
			// Stays (-1, -1) when there is no partner, and pathAt then returns null.
			Point partner = new Point(-1, -1);
			
			for (int i = 0; i < dots.size(); i++) {
				Point dot = (Point)dots.get(i);
				
				boolean isSame = (dot.x == x && dot.y == y);
				
				if (!isSame && colorGrid[dot.x][dot.y] == targetColor) {
					partner = dot;
					break;
				}
			}
			
			ArrayList partnerPath = pathAt(partner.x, partner.y);
			
			if (partnerPath != null) {
				clearPath(partnerPath);
			}
			
			Point start = new Point(x, y);
			currentPath = new ArrayList();
			currentPath.add(start);
			visitedPoints.put(start, 1);
			
			if (showIndicator) {
				indicator.setVisibility(View.VISIBLE);
			}
			
			invalidate();
			return;
		}
		
		// Touching a plain cell of a finished path resumes it: its cells are freed, it leaves
		// paths before truncatePath changes it, and it is cut back to before this cell and the
		// cell re-added, so A,B,C,D touched at C becomes A,B,C. visitedPoints is then rebuilt from
		// every point.
		if (path != null) {
			for (Iterator iterator = path.iterator(); iterator.hasNext(); ) {
				Point cell = (Point) iterator.next();
				setPathAt(null, cell.x, cell.y);
			}
			
			paths.remove(path);
			currentPath = path;
			truncatePath(x, y);
			
			currentPath.add(new Point(x, y));
			final int count = currentPath.size();
			
			for (int i = 0; i < count; i++) {
				Point cell = (Point) currentPath.get(i);
				visitedPoints.put(cell, 1);
			}
			
			if (showIndicator) {
				indicator.setVisibility(View.VISIBLE);
			}
			
			invalidate();
		}
	}
	
	
	
	/**
	 * Draws in layers: grid markers, finished paths, the drag, then dot bitmaps on top. With width
	 * 500 and gridSize 5 that is a 100-pixel cell, 80-pixel dots, 25-pixel markers, 15-pixel
	 * strokes, and cell (2, 1) centred at (250, 150).
	 */
	@Override
	public final void onDraw(final Canvas canvas) {
		
		// Draw grid dots
		super.onDraw(canvas);
		// Integer division happens before the float conversion, so the cell size is whole pixels.
		float cellSize = getLayoutParams().width / gridSize;
		final double rawCellSize = cellSize;
		final float dotSize =
				(int) (0.8 * rawCellSize);
		
		for (int col = 0; col < gridSize; col++) {
			for (int row = 0; row < gridSize; row++) {
				final float gridDotSize =
						(int) (0.25 * rawCellSize);
				final float posX = (float)((col + 0.5) * rawCellSize);
				final float posY = (float)((row + 0.5) * rawCellSize);
				int scaledSize = (int) gridDotSize;
				// The marker is rescaled for each cell on each draw; scaleBitmap gives null only
				// when gridDotBitmap is missing or empty.
				Bitmap scaledDot = scaleBitmap(gridDotBitmap, scaledSize, scaledSize);
				
				if (scaledDot != null) {
					float halfSize = gridDotSize / 2.0f;
					canvas.drawBitmap(scaledDot, posX - halfSize, posY - halfSize, null);
				}
			}
		}
		
		for (int col = 0; col < gridSize - 1; col++) {
		}
		
		float strokeWidth = 0.15f * cellSize;
		
		// Each finished path takes its colour from its first cell.
		for (final Iterator it = paths.iterator(); it.hasNext(); ) {
			final ArrayList path = (ArrayList)it.next();
			final Point first = (Point) path.get(0);
			final int colorIndex = colorGrid[first.x][first.y];
			strokePaint.setStrokeWidth(strokeWidth);
			final int lineColor = colorFor(colorIndex - 1);
			
			for (int i = 0; i < path.size(); i++) {
			}
			
			strokePaint.setColor(lineColor);
			glowPaint.setColor(lineColor);
			
			for (int i = 1; i < path.size(); i++) {
				final Point prev = (Point) path.get(i - 1);
				final Point next = (Point)path.get(i);
				
				// Stops at the first cell the current drag also holds, showing ahead of time the
				// cut finishPath will make.
				if (visitedPoints.containsKey(next)) {
					break;
				}
				
				// Each segment between cell centres is drawn twice, solid and then blurred.
				canvas.drawLine(
						(float)(prev.x + 0.5) * cellSize,
						(float)(prev.y + 0.5) * cellSize,
						(float)(next.x + 0.5) * cellSize,
						(float)(next.y + 0.5) * cellSize,
						strokePaint
				);
				canvas.drawLine(
						cellSize * (float)(prev.x + 0.5),
						cellSize * (float)(prev.y + 0.5),
						cellSize * (float)(next.x + 0.5),
						cellSize * (float)(next.y + 0.5),
						glowPaint
				);
			}
		}
		
		dragPath.reset();
		
		// The drag is one Path through the cell centres, in the colour of its start cell.
		if (currentPath != null && !currentPath.isEmpty()) {
			Point first = (Point)currentPath.get(0);
			int activeColorIdx = colorGrid[first.x][first.y];
			

			dragPath.moveTo((float)(first.x + 0.5) * cellSize,
					(float)(first.y + 0.5) * cellSize);
			strokePaint.setStrokeWidth(strokeWidth);
			strokePaint.setStrokeWidth(strokeWidth);
			strokePaint.setColor(colorFor(activeColorIdx - 1));
			strokePaint.setStrokeCap(Paint.Cap.ROUND);
			glowPaint.setColor(colorFor(activeColorIdx - 1));
			
			for (int i = 1; i < currentPath.size(); i++) {
				Point next = (Point)currentPath.get(i);
				dragPath.lineTo(
						(float)(next.x + 0.5) * cellSize,
						(float)(next.y + 0.5) * cellSize
				);
			}
		}
		
		// Drawn even when empty, since dragPath was reset above.
		canvas.drawPath(dragPath, strokePaint);
		canvas.drawPath(dragPath, glowPaint);
		
		// Dots come last so they cover line ends. Each bitmap is found by matching the dot's
		// colour in palette; a colour with no match finds no bitmap, scaleBitmap returns null and
		// the dot is skipped.
		for (int col = 0; col < gridSize; col++) {
			for (int row = 0; row < gridSize; row++) {
				float dotX = (float)((col + 0.5) * rawCellSize);
				float dotY = (float)((row + 0.5) * rawCellSize);
				final int dotColor = colorGrid[col][row];
				
				if (dotColor > 0 && dotColor < 144) {
					fillPaint.setColor(colorFor(dotColor - 1));
					int color = fillPaint.getColor();
					Bitmap colorBitmap = null;
					
					for (int i = 0; i < palette.length; i++) {
						if (palette[i] == color) {
							colorBitmap = dotBitmaps[i];
							break;
						}
					}
					
					final Bitmap scaled =
							scaleBitmap(colorBitmap, (int) dotSize, (int) dotSize);
					
					if (scaled != null) {
						float halfSize = dotSize / 2.0f;
						canvas.drawBitmap(
								scaled, dotX - halfSize, dotY - halfSize, null);
					}
				}
			}
		}
	}
	
	
	/**
	 * Runs when the view's size changes; the indicator is parked at (128, 24) relative to the
	 * board.
	 */
	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		RelativeLayout.LayoutParams params =
				(RelativeLayout.LayoutParams)getLayoutParams();
		origin = new Point(params.leftMargin, params.topMargin);
		// Sets cellSize, which onTouch needs before the first touch.
		placeIndicator(128, 24);
	}
	
	
	/**
	 * Maps the touch to a cell by integer division by cellSize, so (260, 130) with cellSize 100 is
	 * column 2, row 1. Touches outside the grid are consumed and ignored, and returning true on a
	 * down keeps that gesture's later events coming here.
	 */
	@Override
	public final boolean onTouch(View v, final MotionEvent event) {
		Point point = new Point(
				(int)event.getX(),
				(int)event.getY()
		);
		int col = point.x / cellSize;
		int row = point.y / cellSize;
		
		if (col < 0 || col >= gridSize || row < 0 || row >= gridSize) {
			return true;
		}
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			startPath(col, row, point, true);
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Moves act only during a drag; startPath leaves currentPath unchanged when the down
			// hits an empty cell no path holds.
			if (currentPath != null) {
				placeIndicator(
						point.x - (indicatorSize / 2),
						point.y - (indicatorSize / 2)
				);
				extendPath(col, row);
				return true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Releasing hides the indicator and commits the drag.
			if (currentPath != null) {
				indicator.setVisibility(INVISIBLE);
				finishPath();
			}
		}
		
		return true;
	}
	
	
	/**
	 * finishPath needs this for moves, scoring and stage changes; without it paths are still
	 * stored but nothing is reported.
	 */
	public void setListener(BoardListener listener) {
		this.listener = listener;
	}
}
