/*
 * Drives a dot-connecting puzzle screen. It inflates one layout holding a menu, settings, level
 * list, game board, result panel, two dialogs, a toolbar and an ad strip, and it switches between
 * the five panels through setStage and its stage codes. onCreate must complete first, because it
 * builds the binding that every other method reads; it then wires the click listeners, starts
 * music, shows stage 0 and sets up a banner ad. Levels come from the string list held by
 * ComponentHolder's singleton: advanceLevel moves levelIndex on, loadLevel parses the chosen
 * string into a fresh BoardView, and updateLabels shows the step count beside the stored best.
 * Preferences, hints, best scores and the last level played are read from and written through the
 * SharedPreferences behind ScoreStore's singleton, while onPause and onResume stop and restart the
 * music and detach and reattach the ads manager's host.
 */
package ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity;

import app.ui.callbacks.DelayedAdTask;
import app.ui.callbacks.LottieResultListener;
import app.ui.callbacks.BackPressHandler;
import app.ui.callbacks.PageChangeDispatcher;
import app.ui.callbacks.StartButtonAnimationListener;
import app.ui.callbacks.MainClickListener;
import app.ui.callbacks.NoOpClickListener;
import app.ui.callbacks.RewardedAdListener;
import app.ui.callbacks.MainActivityTask;
import app.ui.callbacks.ScaleAnimationEndListener;
import app.ui.callbacks.VisibilityAnimationListener;

import adapters.LevelPagerAdapter;

import app.dots.board.IndicatorView;

import databinding.DialogBinding;
import databinding.GameBinding;
import databinding.InfoDialogBinding;
import databinding.MainBinding;
import databinding.MenuBinding;
import databinding.PanelBinding;
import databinding.ToolbarBinding;

import app.dots.board.BoardView;

import holders.LayoutHolder;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.R;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieAnimationView.UserActionTaken;
import com.airbnb.lottie.LottieCompositionFactory;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Hashtable;

import text.StringHelper;

import app.ui.ComponentHolder;
import app.ui.ScoreStore;

import views.ViewFinder;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.ads.AdmobAds;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.service.BackgroundMusicService;

/**
 * Several helper objects below are built with this activity as an argument, so its public fields
 * are reachable from them as well as from the methods here. Lifecycle callbacks, click listeners,
 * runOnUiThread tasks and View.post tasks all run on the main thread, so these fields are read and
 * written from that one thread.
 */
public class MainActivity extends BaseActivity {
	/**
	 * loadLevel resets stepCount to this value each time it finds level data.
	 */
	public static final int DEFAULT_VALUE = 0;

	/**
	 * loadLevel uses this value as both the width and the height of a new board's layout params.
	 * While it is still the int default of 0, the board is laid out with zero size.
	 */
	public int boardSize;
	public LevelPagerAdapter adapter;
	/**
	 * Built in onCreate. It shrinks the x scale from 1 to 0.7 over 500 ms after a 2000 ms start
	 * offset, and its end listener holds the matching 0.7-to-1 enter animation.
	 */
	public ScaleAnimation shrinkAnimation;
	public MainBinding binding;
	/**
	 * Stage codes follow the panels in setStage: 0 menu, 1 settings, 2 levels, 3 game, 4 result.
	 * The starting value -1 matches no case, so the first setStage call has no panel to hide.
	 */
	public int currentStage = -1;
	/**
	 * advanceLevel does its work only when this is 0, and it sets the value back to -1 on every
	 * call, whether or not it acted.
	 */
	public int pendingAction = -1;
	public int pendingRewardAction = -1;
	/**
	 * Shown by updateLabels, and reset to DEFAULT_VALUE whenever loadLevel parses a level string.
	 */
	public int stepCount;
	/**
	 * Stays null until onCreate finishes its ad setup. onPause and onResume test for null before
	 * touching the host.
	 */
	public AdmobAds adsManager = null;
	/**
	 * Registered with the back-press dispatcher in onCreate, after setContentView.
	 */
	public final BackPressHandler backPressHandler = new BackPressHandler(this);


	/**
	 * setStage removes this listener from the start button's animator before loading the entry
	 * animation. Keeping one final instance means removeListener is always given the same object.
	 */
	public final StartButtonAnimationListener startButtonListener = new StartButtonAnimationListener(this);
	/**
	 * A ScoreStore wrapping this activity. onResume hands it to the ads manager as its host, and
	 * onCreate's banner code casts host.target back to MainActivity to reach the ad container.
	 */
	public final ScoreStore adsHost = new ScoreStore(this);

			/**
			 * Two delayed ad tasks bound to this activity, differing only in the mode argument, 0
			 * here and 1 below.
			 */
			public final DelayedAdTask interstitialFallback =
					new DelayedAdTask(this, 0);
			public final DelayedAdTask rewardedFallback =
					new DelayedAdTask(this, 1);

	/**
	 * The view is made INVISIBLE first, so it does not flash at full size. It then scales up from
	 * nothing around its centre over 300 ms. VisibilityAnimationListener in mode 2 makes it
	 * VISIBLE as the animation starts.
	 */
	public static void animateShow(View view) {
		view.setVisibility(View.INVISIBLE);
		ScaleAnimation anim =
				new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
		// An accelerating interpolator starts the growth slowly and finishes it fast.
		anim.setInterpolator(new AccelerateInterpolator());
		anim.setDuration(300);
		anim.setAnimationListener(new VisibilityAnimationListener(view, 2));
		view.startAnimation(anim);
	}

	/**
	 * Grades a finished level on a 1-to-3 scale. With bestStep 10: 10 steps or fewer give 3; 13
	 * steps give 2, since 13 <= 10 * 1.3 = 13.0, a comparison done in double; 14 steps give 1.
	 * When bestStep is 0, only 0 steps earn 3 and any positive count earns 1, because 0 * 1.3 is
	 * 0. The inputs are also printed to standard output.
	 */
	public static int calculateStars(int steps, int bestStep) {
        System.out.println("====>steps===>" + steps + "====beststep===>" + bestStep);
        if (steps <= bestStep) {
			return 3;
		} else if (steps <= bestStep * 1.3){
			return 2;
		} else {
			return 1;
		}
	}
	/**
	 * Moves the screen from the current stage to the given one and adjusts the shared chrome to
	 * match. For example, going from 2 to 3 hides the levels panel and shows the game panel, shows
	 * both toolbar buttons, sets the background animation to GONE, leaves the level strip
	 * INVISIBLE and cancels the levels background. A code outside 0 to 4 shows no panel but is
	 * still stored. Calling it with the current stage hides and reshows the same panel, and on
	 * stage 0 it replays the menu animations.
	 */
	public final void setStage(int stage) {
		// The first switch reads the old stage before it is overwritten, so the panel being left
		// is the one hidden.
		switch (this.currentStage) {
		case 0:
			this.binding.menuPanel.root.setVisibility(View.GONE);
			break;
		case 1:
			this.binding.settingsPanel.root.setVisibility(View.GONE);
			break;
		case 2:
			this.binding.levelsPanel.root.setVisibility(View.GONE);
			break;
		case 3:
			this.binding.gamePanel.root.setVisibility(View.GONE);
			break;
		case 4:
			this.binding.resultPanel.root.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		// The second switch and every toolbar and background check after it read this new value.
		this.currentStage = stage;
		switch (this.currentStage) {
		case 0:
			this.binding.menuPanel.root.setVisibility(View.VISIBLE);
			break;
		case 1:
			this.binding.settingsPanel.root.setVisibility(View.VISIBLE);
			break;
		case 2:
			this.binding.levelsPanel.root.setVisibility(View.VISIBLE);
			break;
		case 3:
			this.binding.gamePanel.root.setVisibility(View.VISIBLE);
			break;
		case 4:
			this.binding.resultPanel.root.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

		ImageView settingsButton = (ImageView) this.binding.toolbar.settingsButton;
		int visibility;
		// The toolbar's settings button is hidden on stages 1 and 4. INVISIBLE keeps its space, so
		// the toolbar layout does not shift.
		if (this.currentStage != 1 && this.currentStage != 4) {
			visibility = View.VISIBLE;
		} else {
			visibility = View.INVISIBLE;
		}
		settingsButton.setVisibility(visibility);
		ImageView homeButton = this.binding.toolbar.homeButton;

		// The toolbar's home button is hidden on stages 0, 1 and 4, so it shows only on the levels
		// and game stages.
		if (this.currentStage != 0 && this.currentStage != 1
				&& this.currentStage != 4) {
			visibility = View.VISIBLE;
		} else {
			visibility = View.INVISIBLE;
		}

		homeButton.setVisibility(visibility);
		// The background animation shows on every stage except levels and game. GONE also removes
		// it from layout on those two.
		View overlayView = this.binding.backgroundAnimation;

		if (this.currentStage != 3 && this.currentStage != 2) {
			visibility = View.VISIBLE;
		} else {
			visibility = View.GONE;
		}
		overlayView.setVisibility(visibility);
		HorizontalScrollView levelSelectorView = this.binding.levelScroll;
		// The level selector strip shows only on the levels stage; it stays laid out (INVISIBLE)
		// so that MainActivityTask 4 can size the background from its height.
		if (this.currentStage == 2) {
			visibility = View.VISIBLE;
		} else {
			visibility = View.INVISIBLE;
		}

		levelSelectorView.setVisibility(visibility);

		// Adding PLAY_OPTION and then starting the drawable are the same two steps that
		// LottieAnimationView.playAnimation takes. The play is recorded as a user action, and
		// leaving the levels stage cancels the animation.
		if (this.currentStage == 2) {
			binding.levelsBackground.userActionsTaken.add(UserActionTaken.PLAY_OPTION);
			binding.levelsBackground.lottieDrawable.playAnimation();
		} else {
			binding.levelsBackground.cancelAnimation();
		}

		// Cancelling before playing restarts the title from its first frame. The start button
		// loses startButtonListener and any running animation before its entry asset is loaded;
		// the load completes asynchronously and its result goes to a LottieResultListener in mode
		// 0.
		if (this.currentStage == 0) {
			binding.menuPanel.title.cancelAnimation();
			binding.menuPanel.title.playAnimation();
			binding.menuPanel.startButton.lottieDrawable.animator.removeListener(this.startButtonListener);
			if (binding.menuPanel.startButton.lottieDrawable.isAnimating()) {
				binding.menuPanel.startButton.cancelAnimation();
			}
			LottieCompositionFactory.fromAsset(this, "anim/start_button_enter.json").addListener(new LottieResultListener(0,this));
		}
	}


	/**
	 * Sends the music service an intent whose boolean extra "isPlay" carries the request.
	 * startService can throw, for example IllegalStateException when the app is in the background
	 * on newer Android versions. The exception is swallowed, so the call never crashes the
	 * activity and the music just keeps its previous state.
	 */
	public final void setMusicPlaying(boolean play) {
		Intent serviceIntent = new Intent(this, BackgroundMusicService.class);
		serviceIntent.putExtra("isPlay", play);
		try {
			startService(serviceIntent);
		} catch (Exception ignored) {}
	}

	/**
	 * Null until the first loadLevel call. Each load then replaces this board with a new one.
	 */
	public BoardView boardView = null;
	/**
	 * Position in ComponentHolder's level list. loadLevel saves it under "lastLevel2Play" after a
	 * successful parse.
	 */
	public int levelIndex;
	public final Handler handler = new Handler(Looper.getMainLooper());
	public int returnStage = -1;

	/**
	 * Acts only when pendingAction is 0. It switches to the game stage, moves levelIndex forward
	 * if a next level exists, may grant a hint, and then reloads the board. On the last level the
	 * index stays put and the same level loads again.
	 */
	public final void advanceLevel() {
		if (this.pendingAction == 0) {
			this.returnStage = -1;
			setStage(3);
			ArrayList<String> levels = (ArrayList<String>) ComponentHolder.getInstance().target;
			// The index is advanced only while a next level exists; on the last level it stays.
			if (this.levelIndex < levels.size() - 1) {
				int newIndex = levelIndex + 1;
				this.levelIndex =newIndex;

				// every third level grants one extra hint
				if (newIndex > 1 && newIndex % 3 == 0) {
						// A missing PREF_HINT counts as 5, so the first grant stores 6.
						int hintCount = ((SharedPreferences) ScoreStore.getInstance().target)
								.getInt("PREF_HINT", 5)+1;
						ScoreStore.getInstance().putInt(hintCount,
								"PREF_HINT");

						// The same task mode that loadLevel runs after a successful parse, posted
						// to the UI thread.
						runOnUiThread(new MainActivityTask(this, 2));
				}
			}
			loadLevel();
		}
		// Cleared even when pendingAction was not 0, so a stale request never fires on a later
		// call.
		pendingAction = -1;
	}


	/**
	 * Builds a fresh BoardView for levelIndex. It removes the previous board and its indicator,
	 * adds the new board INVISIBLE at boardSize by boardSize, adds a hidden indicator, then parses
	 * the level string into the board's colour grid, dot list and solution table. An index past
	 * the list end, or a malformed grid part, still leaves a new empty board in place, and the
	 * final posted task runs in every case.
	 */
	public final void loadLevel() {
        if (boardView != null) {
            binding.gamePanel.boardContainer.removeView(boardView);
            binding.gamePanel.boardContainer.removeView(boardView.indicator);
        }
		boardView = new BoardView(this);
		boardView.setListener(new ComponentHolder(this));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(boardSize, boardSize);
		boardView.setLayoutParams(params);
		boardView.setVisibility(View.INVISIBLE);
		binding.gamePanel.boardContainer.addView(boardView);
		BoardView newBoard = boardView;
		newBoard.indicator = new IndicatorView(newBoard.getContext());
		newBoard.placeIndicator(0, 0);
		// The marker that follows the finger lives beside the board, hidden until a drag starts.
		newBoard.indicator.setVisibility(View.INVISIBLE);
		binding.gamePanel.boardContainer.addView(newBoard.indicator);

		ArrayList<String> levelList = (ArrayList<String>) ComponentHolder.getInstance().target;
		// An index past the end of the list gives no level data.
		String levelData = levelIndex < levelList.size() ? levelList.get(levelIndex) : null;
		if (levelData != null) {
			stepCount = DEFAULT_VALUE;
			BoardView currentBoard = boardView;
			// level format: "size;x:y;x:y;..." optionally followed by "=" and solution paths separated by "|"
			String[] parts = levelData.split("=");
			String gridData = parts[0];
			// The grid part becomes the label, which updateLabels uses to build the key for the
			// best score.
			currentBoard.label = gridData;
			String[] gridParts = gridData.split(";");
			boolean gridUpdated = false;
			// a level without a solution part counts as valid
			boolean targetsUpdated = true;

			// An odd count above 1 means a size followed by whole start/end pairs. "5;1:1;5:5" has
			// 3 parts and is accepted. "5;1:1" (2 parts) and "5" alone (1 part) leave gridUpdated
			// false, so nothing is redrawn or saved.
			if (gridParts.length > 1 && gridParts.length % 2 == 1) {
				gridUpdated = true;
				int[][] colorGrid = currentBoard.colorGrid;

				// Only rows and columns 0 to 15 are reset here and in the grid loop below, so
				// coordinates are expected in the range 1 to 16. A value of 0 or a non-number
				// throws from the indexing or from parseInt.
				for (int i = 0; i < 16; i++) {
					for (int j = 0; j < 16; j++) {
						colorGrid[i][j] = 0;
					}
				}

				ArrayList<Point> pairs = currentBoard.dots;
				pairs.clear();

				int gridSize = Integer.parseInt(gridParts[0]);
				currentBoard.gridSize = gridSize;

				// Colours start at 1, so the 0 written by the clearing loop marks an empty cell.
				// Each pair gets the next colour.
				int colorId = 1;
				for (int i = 1; i < gridParts.length; i += 2) {
					String startPoint = gridParts[i];
					String endPoint = gridParts[i + 1];

					// Each "a:b" entry sets colorGrid[b-1][a-1] and adds Point(b-1, a-1). For
					// example "2:1" fills colorGrid[0][1] with the pair's colour and adds Point(0,
					// 1). A repeated cell takes the later colour, but both points stay in the dot
					// list.
					String[] startCoords = startPoint.split(":");
					int x1 = Integer.parseInt(startCoords[0]) - 1;
					int y1 = Integer.parseInt(startCoords[1]) - 1;

					colorGrid[y1][x1] = colorId;
					pairs.add(new Point(y1, x1));

					String[] endCoords = endPoint.split(":");
					int x2 = Integer.parseInt(endCoords[0]) - 1;
					int y2 = Integer.parseInt(endCoords[1]) - 1;

					colorGrid[y2][x2] = colorId;
					pairs.add(new Point(y2, x2));


					colorId++;
				}

				for (int row = 0; row < 16; row++) {
					for (int col = 0; col < 16; col++) {
						currentBoard.grid[row][col] = null;
					}
				}


				// The indicator goes back to the origin, together with the path state cleared
				// below, so no drag survives into the new level.
				currentBoard.placeIndicator(0, 0);

				// currentPath may still be null on a board that has never been dragged, so it is
				// cleared only when present. visitedPoints and paths are cleared unconditionally.
				if (currentBoard.currentPath != null) {
					currentBoard.currentPath.clear();
				}
				currentBoard.visitedPoints.clear();
				currentBoard.paths.clear();
			}

			Hashtable<String, ArrayList<Point>> targetMap = currentBoard.solutionPaths;

			if (parts.length == 2) {
				String targetsData = parts[1];

				targetMap.clear();

				// The bar is escaped because split takes a regular expression. A solution part of
				// just "|" splits into an empty array, which sets targetsUpdated to false, so the
				// level is neither redrawn nor saved.
				String[] targetLines = targetsData.split("\\|");
				targetsUpdated = targetLines.length != 0;
				if (targetsUpdated) {
					for (String targetLine : targetLines) {
						ArrayList<Point> path = new ArrayList<>();
						String[] segments = targetLine.split(";");
						// Solution entries use the same mapping as the grid part: "a:b" becomes
						// Point(b-1, a-1).
						for (String segment : segments) {
							String[] coords = segment.split(":");
							int row = Integer.parseInt(coords[0]) - 1;
							int col = Integer.parseInt(coords[1]) - 1;
							path.add(new Point(col, row));
						}

						// Each path is stored reversed and keyed by the text of the reversed path.
						// Two solutions with the same text share one entry, and the later one
						// wins.
						ArrayList<Point> reversedPath = BoardView.reversePath(path);
						String pathKey = BoardView.pathToText(reversedPath);
						targetMap.put(pathKey, reversedPath);
					}
				}
			} else {
				targetMap.clear();
			}

			// Only a level whose grid and solution parts both parsed is drawn, labelled and saved
			// as the last level played.
			if (gridUpdated && targetsUpdated) {
				boardView.invalidate();
				updateLabels();
				runOnUiThread(new MainActivityTask(this, 2));
				ScoreStore.getInstance()
						.putInt(levelIndex, "lastLevel2Play");
			}
		}
		// Queued on the board's message queue, so it runs on the main thread after this method
		// returns, whether or not any level data was found.
		boardView.post(new MainActivityTask(this, 0));
	}

	/**
	 * Writes the current step count and the stored best for this board. The best is read under a
	 * key built by StringHelper.concat from "X" and the board's label. A missing key and a stored
	 * 0 both show "--". boardView must be non-null, so this runs only after loadLevel.
	 */
	public final void updateLabels() {
		binding.gamePanel.stepsText.setText(String.valueOf(stepCount));
		ScoreStore store = ScoreStore.getInstance();
		String key = StringHelper.concat("X", boardView.label);
		int bestSteps = ((SharedPreferences) store.target).getInt(key, 0);
		if (bestSteps == 0) {
				binding.gamePanel.bestText.setText("--");
		} else {
			binding.gamePanel.bestText.setText(String.valueOf(bestSteps));
		}
	}

	/**
	 * Inflates the main layout and looks up every required view, failing with a
	 * NullPointerException that names the first missing id. It assembles the panel bindings into
	 * one MainBinding, then attaches the content, back handling, music, animations, pager adapter
	 * and click listeners. It shows stage 0 before setting up ads and the banner. The success path
	 * returns from deep inside the lookup chain.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The screen stays on for as long as this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Inflated with no parent and without attaching, so the root is free to become the content
		// view later.
		View inflatedView = getLayoutInflater().inflate(R.layout.main, null, false);
		int missingViewId;
		// a view missing inside a panel is reported against that panel, any other against the root
		found: {
		LinearLayout adContainer = (LinearLayout) ViewFinder.findChildViewById(inflatedView,
				R.id.ad_container);

		if (adContainer == null) {
			missingViewId = R.id.ad_container;
			break found;
		} else {
			LottieAnimationView backgroundAnimation =
					(LottieAnimationView) ViewFinder.findChildViewById(inflatedView, R.id.background_animation);
			if (backgroundAnimation == null) {
				missingViewId = R.id.background_animation;
				break found;
			} else {
				LottieAnimationView levelsBackground =
						(LottieAnimationView) ViewFinder.findChildViewById(inflatedView, R.id.levels_background);
				if (levelsBackground == null) {
					missingViewId = R.id.levels_background;
					break found;
				} else {
					View dialogPanel = ViewFinder.findChildViewById(inflatedView, R.id.hint_dialog);
					if (dialogPanel == null) {
						missingViewId = R.id.hint_dialog;
						break found;
					} else {
						// No break is needed for a missing dialog child: control leaves the nested
						// chain and reaches the throw that follows this panel's branch.
						int missingDialogViewId;
						ImageView dialogCloseButton = (ImageView) ViewFinder.findChildViewById(dialogPanel, R.id.hint_dialog_close);
						if (dialogCloseButton == null) {
							missingDialogViewId = R.id.hint_dialog_close;

						} else {
							FrameLayout dialogActionButton = (FrameLayout) ViewFinder.findChildViewById(dialogPanel, R.id.hint_dialog_watch);
							if (dialogActionButton == null) {
								missingDialogViewId = R.id.hint_dialog_watch;

							} else {
								LinearLayout dialogContent =
										(LinearLayout) ViewFinder.findChildViewById(dialogPanel, R.id.hint_dialog_card);
								if (dialogContent == null) {
									missingDialogViewId = R.id.hint_dialog_card;

								} else {
									View dialogOverlay = ViewFinder.findChildViewById(dialogPanel, R.id.hint_dialog_overlay);
									if (dialogOverlay == null) {
										missingDialogViewId = R.id.hint_dialog_overlay;

									} else {
										ConstraintLayout dialogRoot =
												(ConstraintLayout) dialogPanel;
										DialogBinding dialogBinding =
												new DialogBinding(dialogRoot, dialogCloseButton, dialogActionButton, dialogContent,
														dialogOverlay, 0);
										View gamePanel =
												ViewFinder.findChildViewById(inflatedView, R.id.game_panel);
										if (gamePanel == null) {
											missingViewId = R.id.game_panel;
											break found;
										} else {
											int missingGameViewId;
											ConstraintLayout hintButton =
													(ConstraintLayout) ViewFinder.findChildViewById(gamePanel, R.id.hint_button);
											if (hintButton == null) {
												missingGameViewId = R.id.hint_button;

											} else {
												RelativeLayout boardContainer =
														(RelativeLayout) ViewFinder.findChildViewById(gamePanel, R.id.board_container);
												if (boardContainer == null) {
													missingGameViewId = R.id.board_container;

												} else {
													FrameLayout boardFrame =
															(FrameLayout) ViewFinder.findChildViewById(gamePanel, R.id.board_frame);
													if (boardFrame == null) {
														missingGameViewId = R.id.board_frame;

													} else {
														ImageView hintIcon =
																(ImageView) ViewFinder.findChildViewById(gamePanel, R.id.hint_icon);
														if (hintIcon == null) {
															missingGameViewId = R.id.hint_icon;

														} else {
															TextView stepsText =
																	(TextView) ViewFinder.findChildViewById(gamePanel, R.id.moves_count);
															if (stepsText == null) {
																missingGameViewId = R.id.moves_count;

															} else {
																TextView bestText =
																		(TextView) ViewFinder.findChildViewById(gamePanel, R.id.best_count);
																if (bestText == null) {
																	missingGameViewId = R.id.best_count;

																} else {
																	TextView hintCount =
																			(TextView) ViewFinder.findChildViewById(gamePanel, R.id.hint_count);
																	if (hintCount == null) {
																		missingGameViewId = R.id.hint_count;

																	} else {
																		ConstraintLayout gameRoot =
																				(ConstraintLayout) gamePanel;
																		GameBinding gameBinding =
																				new GameBinding(gameRoot, hintButton, boardContainer,
																						boardFrame, hintIcon, stepsText,
																						bestText, hintCount);
																		View settingsPanel = ViewFinder.findChildViewById(inflatedView,
																				R.id.settings_panel);
																		if (settingsPanel == null) {
																			missingViewId = R.id.settings_panel;
																			break found;
																		} else {
																			int missingSettingsViewId;
																			ImageView settingsBackButton =
																					(ImageView) ViewFinder.findChildViewById(settingsPanel, R.id.settings_back);
																			if (settingsBackButton == null) {
																				missingSettingsViewId = R.id.settings_back;

																			} else {
																				ImageView musicButton =
																						(ImageView) ViewFinder.findChildViewById(settingsPanel, R.id.settings_music);
																				if (musicButton == null) {
																					missingSettingsViewId = R.id.settings_music;

																				} else {
																					ImageView soundButton =
																							(ImageView) ViewFinder.findChildViewById(settingsPanel, R.id.settings_sound);
																					if (soundButton == null) {
																						missingSettingsViewId = R.id.settings_sound;

																					} else {
																						TextView settingsTitle =
																								(TextView) ViewFinder.findChildViewById(settingsPanel, R.id.settings_title);
																						if (settingsTitle == null) {
																							missingSettingsViewId = R.id.settings_title;

																						} else {
																							ConstraintLayout settingsRoot =
																									(ConstraintLayout) settingsPanel;
																							PanelBinding settingsBinding =
																									new PanelBinding(settingsRoot, settingsBackButton,
																											musicButton, soundButton);
																							View infoDialog =
																									ViewFinder.findChildViewById(inflatedView, R.id.info_dialog);
																							if (infoDialog == null) {
																								missingViewId = R.id.info_dialog;
																								break found;
																							} else {
																								int missingInfoViewId;
																								ImageView infoCloseButton =
																										(ImageView) ViewFinder.findChildViewById(infoDialog,
																												R.id.info_close);
																								if (infoCloseButton == null) {
																									missingInfoViewId = R.id.info_close;

																								} else {
																									View infoOverlay =
																											ViewFinder.findChildViewById(infoDialog,
																													R.id.info_overlay);
																									if (infoOverlay == null) {
																										missingInfoViewId = R.id.info_overlay;

																									} else {
																										TextView infoText =
																												(TextView) ViewFinder.findChildViewById(infoDialog,
																														R.id.info_text);
																										if (infoText == null) {
																											missingInfoViewId = R.id.info_text;

																										} else {
																											ConstraintLayout infoRoot =
																													(ConstraintLayout) infoDialog;
																											InfoDialogBinding infoBinding =
																													new InfoDialogBinding(infoRoot,
																															infoCloseButton,
																															infoOverlay,
																															infoText, 1);
																											View levelsPanel =
																													ViewFinder.findChildViewById(inflatedView,
																															R.id.levels_panel);
																											if (levelsPanel == null) {
																												missingViewId =
																														R.id.levels_panel;
																												break found;
																											} else {
																												ViewPager2 levelsPager =
																														(ViewPager2) ViewFinder.findChildViewById(levelsPanel,
																																R.id.levels_pager);
																												// The pager is the only child looked up in the
																												// levels panel, so its absence is reported right
																												// here.
																												if (levelsPager
																														== null) {
																													String errorMsg =
																															"Missing required view with ID: ".concat(
																																	levelsPanel.getResources()
																																			.getResourceName(
																																					R.id.levels_pager));
																													throw new NullPointerException(
																															errorMsg);

																												} else {
																													ConstraintLayout
																															levelsRoot =
																															(ConstraintLayout)
																																	levelsPanel;
																													LayoutHolder levelsBinding =
																															new LayoutHolder(
																																	levelsRoot, 2,
																																	levelsPager);
																													View menuPanel =
																															ViewFinder.findChildViewById(inflatedView, R.id.menu_panel);
																													if (menuPanel == null) {
																														missingViewId = R.id.menu_panel;
																														break found;
																													} else {
																														int missingMenuViewId;
																														ImageView menuExitButton =
																																(ImageView) ViewFinder.findChildViewById(menuPanel,
																																		R.id.menu_exit);
																														if (menuExitButton
																																== null) {
																															missingMenuViewId =
																																	R.id.menu_exit;

																														} else {
																															LottieAnimationView
																																	menuStartButton =
																																	(LottieAnimationView) ViewFinder.findChildViewById(menuPanel,
																																			R.id.menu_start);
																															if (menuStartButton
																																	== null) {
																																missingMenuViewId = R.id.menu_start;

																															} else {
																																LottieAnimationView
																																		menuTitle =
																																		(LottieAnimationView) ViewFinder.findChildViewById(menuPanel,
																																				R.id.menu_title);
																																if (menuTitle
																																		== null) {
																																	missingMenuViewId = R.id.menu_title;

																																} else {
																																	ConstraintLayout
																																			menuRoot =
																																			(ConstraintLayout)
																																					menuPanel;
																																	MenuBinding menuBinding =
																																			new MenuBinding(
																																					menuRoot,
																																					menuExitButton,
																																					menuStartButton,
																																					menuTitle);
																																	View resultPanel =
																																			ViewFinder.findChildViewById(inflatedView, R.id.result_panel);
																																	if (resultPanel == null) {
																																		missingViewId = R.id.result_panel;
																																		break found;
																																	} else {
																																		int missingResultViewId;
																																		ImageView resultNextButton =
																																				(ImageView) ViewFinder.findChildViewById(resultPanel, R.id.result_next);
																																		if (resultNextButton
																																				== null) {
																																			missingResultViewId =
																																					R.id.result_next;

																																		} else {
																																			ImageView
																																					resultLevelsButton =
																																					(ImageView) ViewFinder.findChildViewById(resultPanel,
																																							R.id.result_levels);
																																			if (resultLevelsButton == null) {
																																				missingResultViewId = R.id.result_levels;

																																			} else {
																																				ImageView
																																						resultStars =
																																						(ImageView) ViewFinder.findChildViewById(resultPanel,
																																								R.id.result_stars);
																																				if (resultStars == null) {
																																					missingResultViewId = R.id.result_stars;

																																				} else {
																																					TextView
																																							resultTitle =
																																							(TextView) ViewFinder.findChildViewById(resultPanel,
																																									R.id.result_title);
																																					if (resultTitle == null) {
																																						missingResultViewId = R.id.result_title;

																																					} else {
																																						ConstraintLayout resultRoot = (ConstraintLayout) resultPanel;
																																						PanelBinding resultBinding = new PanelBinding(resultRoot, resultNextButton, resultLevelsButton, resultStars);
																																						HorizontalScrollView levelScroll = (HorizontalScrollView) ViewFinder.findChildViewById(inflatedView, R.id.levels_scroll);
																																						if (levelScroll == null) {
																																							missingViewId = R.id.levels_scroll;
																																							break found;
																																						} else {
																																							View toolbar = ViewFinder.findChildViewById(inflatedView, R.id.toolbar);
																																							if (toolbar == null) {
																																								missingViewId = R.id.toolbar;
																																								break found;
																																							} else {
																																								int missingToolbarViewId;
																																								ImageView homeButton = (ImageView) ViewFinder.findChildViewById(toolbar, R.id.toolbar_home);
																																								if (homeButton == null) {
																																									missingToolbarViewId = R.id.toolbar_home;

																																								} else {
																																									ImageView settingsButton = (ImageView) ViewFinder.findChildViewById(toolbar, R.id.toolbar_settings);
																																									if (settingsButton == null) {
																																										missingToolbarViewId = R.id.toolbar_settings;

																																									} else {
																																										ToolbarBinding toolbarBinding = new ToolbarBinding(homeButton, 3, settingsButton);
																																										View loadingOverlay = ViewFinder.findChildViewById(inflatedView, R.id.loading_overlay);
																																										if (loadingOverlay == null) {
																																											missingViewId = R.id.loading_overlay;
																																											break found;
																																										} else {
																																											LinearLayout loadingRoot = (LinearLayout) loadingOverlay;
																																											ComponentHolder loadingLayout = new ComponentHolder((Object) loadingRoot);
																																											ConstraintLayout rootLayout = (ConstraintLayout) inflatedView;

																																											// Reached only when every lookup succeeded. From
																																											// here on, binding is non-null until onDestroy.
																																											binding = new MainBinding(rootLayout, adContainer, backgroundAnimation, levelsBackground, dialogBinding, gameBinding, settingsBinding, infoBinding, levelsBinding, menuBinding, resultBinding, levelScroll, toolbarBinding, loadingLayout);

																																											setContentView(rootLayout);
																																											getOnBackPressedDispatcher().addCallback(this.backPressHandler);
																																											// PREF_MUSIC defaults to true. onResume, which
																																											// follows onCreate, sends the same play request
																																											// again.
																																											if (((SharedPreferences) ScoreStore.getInstance().target).getBoolean("PREF_MUSIC", true)) {
																																												setMusicPlaying(true);
																																											}

																																											RewardedAdListener rewardedListener = new RewardedAdListener(this);
																																											// The level pager's adapter receives a
																																											// RewardedAdListener bound to this activity.
																																											this.adapter = new LevelPagerAdapter(rewardedListener);
																																											// The enter animation scales only x, from 0.7 to 1,
																																											// linearly over 500 ms, with the pivot at the centre
																																											// and y fixed at 1. It is not started here; it is
																																											// handed to the shrink animation's end listener.
																																											ScaleAnimation enterAnimation = new ScaleAnimation(0.7f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
																																											enterAnimation.setInterpolator(new LinearInterpolator());
																																											enterAnimation.setDuration(500);
																																											enterAnimation.setAnimationListener(new VisibilityAnimationListener(this, 0));
																																											ScaleAnimation shrinkAnimation = new ScaleAnimation(1f, 0.7f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
																																											shrinkAnimation.setInterpolator(new LinearInterpolator());
																																											shrinkAnimation.setDuration(500);
																																											shrinkAnimation.setStartOffset(2000);
																																											shrinkAnimation.setAnimationListener(new ScaleAnimationEndListener(this, enterAnimation));
																																											this.shrinkAnimation = shrinkAnimation;
																																											// Task mode 4 runs after the levels background view
																																											// has processed this post.
																																											binding.levelsBackground.post(new MainActivityTask(this, 4));
																																											// The fifteen click listeners below use codes 0
																																											// through 14, each exactly once, so a code
																																											// identifies one button.
																																											binding.menuPanel.startButton.setOnClickListener(new MainClickListener(this, 14));
																																											binding.menuPanel.exitButton.setOnClickListener(new MainClickListener(this, 1));
																																											binding.settingsPanel.firstButton.setOnClickListener(new MainClickListener(this, 11));
																																											// The two toggles start selected according to
																																											// PREF_SOUND and PREF_MUSIC, and each defaults to
																																											// true when unset.
																																											binding.settingsPanel.thirdButton.setSelected(((SharedPreferences) ScoreStore.getInstance().target).getBoolean("PREF_SOUND", true));
																																											binding.settingsPanel.thirdButton.setOnClickListener(new MainClickListener(this, 12));
																																											binding.settingsPanel.secondButton.setSelected(((SharedPreferences) ScoreStore.getInstance().target).getBoolean("PREF_MUSIC", true));
																																											binding.settingsPanel.secondButton.setOnClickListener(new MainClickListener(this, 13));
																																											PageChangeDispatcher pageListener = new PageChangeDispatcher(this);
																																											// Adding to this list is what ViewPager2's
																																											// registerOnPageChangeCallback does, so page changes
																																											// reach PageChangeDispatcher.
																																											levelsPager.mExternalPageChangeCallbacks.mCallbacks.add(pageListener);
																																											binding.levelsPanel.content.setAdapter(this.adapter);
																																											binding.gamePanel.actionButton.setOnClickListener(new MainClickListener(this, 4));
																																											binding.resultPanel.firstButton.setOnClickListener(new MainClickListener(this, 9));
																																											binding.resultPanel.secondButton.setOnClickListener(new MainClickListener(this, 10));
																																											// A listener makes the text clickable, so taps on it
																																											// are consumed there and do not fall through to
																																											// views beneath it. The close button and overlay
																																											// carry their own codes.
																																											binding.infoDialog.text.setOnClickListener(new NoOpClickListener());
																																											binding.infoDialog.closeButton.setOnClickListener(new MainClickListener(this, 2));
																																											binding.infoDialog.overlay.setOnClickListener(new MainClickListener(this, 3));
																																											// The same treatment for the hint dialog's card:
																																											// taps inside the card are absorbed, while the
																																											// overlay and buttons keep distinct codes.
																																											binding.dialogPanel.content.setOnClickListener(new NoOpClickListener());
																																											binding.dialogPanel.closeButton.setOnClickListener(new MainClickListener(this, 5));
																																											binding.dialogPanel.overlay.setOnClickListener(new MainClickListener(this, 6));
																																											binding.dialogPanel.actionButton.setOnClickListener(new MainClickListener(this, 7));
																																											binding.toolbar.homeButton.setOnClickListener(new MainClickListener(this, 0));
																																											((ImageView)(binding.toolbar.settingsButton)).setOnClickListener(new MainClickListener(this, 8));
																																											// Runs after binding and the listeners exist,
																																											// because setStage dereferences the panel and
																																											// toolbar bindings.
																																											setStage(0);
																																											// The ads manager is built on the activity's
																																											// lifecycle registry.
																																											AdmobAds ads = new AdmobAds(lifecycleRegistry);
																																											adsManager = ads;
																																											// From Android P, processes of one app must not
																																											// share a WebView data directory, and the suffix
																																											// must be set before any WebView use in the process.
																																											// That is why this runs before initializeAds. If no
																																											// process entry matches the current pid, processName
																																											// stays null and differs from the package name. Any
																																											// exception, including one from the lookup or from a
																																											// WebView that is already in use, leaves the default
																																											// directory in place.
																																											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
																																												try {
																																													ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
																																													String currentPackageName = getPackageName();
																																													String processName = null;
																																													for (ActivityManager.RunningAppProcessInfo runningProcessInfo : activityManager.getRunningAppProcesses()) {
																																														if (runningProcessInfo.pid == android.os.Process.myPid()) {
																																															processName = runningProcessInfo.processName;
																																															break;
																																														}
																																													}
																																													if (!currentPackageName.equals(processName)) {
																																														String suffix = processName + ".webview";
																																														WebView.setDataDirectorySuffix(suffix);
																																													}
																																												} catch (Exception e) {
																																													// Игнорируем ошибку
																																												}
																																											}

																																											// Initialization comes before the banner is created
																																											// and configured.
																																											ads.initializeAds(this);
																																											// A banner the manager already holds is destroyed
																																											// and emptied before the new one replaces it.
																																											AdView oldAdView = ads.bannerView;
																																											if (oldAdView != null) {
																																												oldAdView.destroy();
																																												ads.bannerView.removeAllViews();
																																												ads.bannerView = null;
																																											}
																																											ads.bannerView = new AdView(this);
																																											// The width passed is in dp: system display width in
																																											// pixels divided by density, truncated. For example,
																																											// 1080 px at density 2.625 gives 411. The adaptive
																																											// size is chosen for the current orientation.
																																											DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
																																											AdSize adSize =
																																													AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
																																															this,
																																															(int) (displayMetrics.widthPixels
																																																	/ displayMetrics.density));
																																											ads.bannerView.setAdSize(adSize);
																																											ads.bannerView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
																																											ads.bannerView.setAdListener(ads.bannerListener);
																																											// Both dimensions use WRAP_CONTENT, and the
																																											// view is centred. The banner stays
																																											// GONE until it is shown.
																																											LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
																																											// The layout params are set before the banner is
																																											// added, so the container uses them as given.
																																											adParams.gravity = Gravity.CENTER;
																																											ads.bannerView.setLayoutParams(adParams);
																																											ads.bannerView.setVisibility(View.GONE);
																																											// The host is present only while the activity is
																																											// resumed. Otherwise the banner is marked pending
																																											// and is not attached to the container now.
																																											ScoreStore host = ads.host;
																																											if (host != null) {
																																												AdView newAdView = ads.bannerView;
																																												// The host's target is this activity. Emptying the
																																												// container first keeps the new banner as its only
																																												// child.
																																												MainActivity act = (MainActivity) host.target;
																																												act.binding.adContainer.removeAllViews();
																																												act.binding.adContainer.addView(newAdView);
																																											} else {
																																												ads.pendingBannerAttach = true;
																																											}
																																											// adsManager was assigned just above, so the banner
																																											// load is always requested here.
																																											if (adsManager != null) {
																																												adsManager.loadBanner();
																																											}

																																											// Returning here skips the throw that ends every
																																											// failure path after the labelled block.
																																											return;
																																										}
																																									}
																																								}
																																								String errorMsg = "Missing required view with ID: ".concat(
																																										toolbar.getResources().getResourceName(missingToolbarViewId));
																																								throw new NullPointerException(errorMsg);
																																							}
																																						}
																																					}
																																				}
																																			}
																																		}
																																		String errorMsg = "Missing required view with ID: ".concat(
																																				resultPanel.getResources().getResourceName(missingResultViewId));
																																		throw new NullPointerException(errorMsg);

																																	}
																																}
																															}
																														}
																														String errorMsg = "Missing required view with ID: ".concat(
																																menuPanel.getResources().getResourceName(missingMenuViewId));
																														throw new NullPointerException(errorMsg);


																													}
																												}
																											}
																										}
																									}
																								}
																								String errorMsg =
																										"Missing required view with ID: "
																												.concat(
																														infoDialog.getResources()
																																.getResourceName(
																																		missingInfoViewId));
																								throw new NullPointerException(errorMsg);

																							}
																						}
																					}
																				}
																			}
																			String errorMsg =
																					"Missing required view with ID: "
																							.concat(
																									settingsPanel.getResources()
																											.getResourceName(
																													missingSettingsViewId));
																			throw new NullPointerException(errorMsg);

																		}
																	}
																}
															}
														}
													}
												}
											}
											String errorMsg =
													"Missing required view with ID: ".concat(
															gamePanel.getResources()
																	.getResourceName(missingGameViewId));
											throw new NullPointerException(errorMsg);

										}
									}
								}
							}
						}
						String errorMsg =
								"Missing required view with ID: "
										.concat(
												dialogPanel.getResources()
														.getResourceName(missingDialogViewId));
						throw new NullPointerException(errorMsg);

					}
				}
			}
		}
		}
		// Reached only through a "break found". getResourceName returns the full name in the form
		// package:type/entry, which is appended to the message.
		String errorMsg =
				"Missing required view with ID: "
						.concat(
								inflatedView.getResources()
										.getResourceName(missingViewId));
		throw new NullPointerException(errorMsg);
	}

	/**
	 * Any callback that reaches binding after this point finds null.
	 */
	@Override
	public final void onDestroy() {
		this.binding = null;
		super.onDestroy();
	}

	/**
	 * Uses the same PREF_MUSIC test as onResume, so a pause sends isPlay false only while music is
	 * enabled.
	 */
	@Override
	public final void onPause() {
		if (((SharedPreferences) ScoreStore.getInstance().target).getBoolean("PREF_MUSIC", true)) {
			setMusicPlaying(false);
		}
		if (this.adsManager != null) {
			// While paused, the ads manager has no host, so banner work is deferred through
			// pendingBannerAttach instead of touching the views.
			this.adsManager.host = null;
		}
		super.onPause();
	}

	/**
	 * super.onResume runs first. The host is reattached only if onCreate got far enough to create
	 * the ads manager.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		if (((SharedPreferences) ScoreStore.getInstance().target).getBoolean("PREF_MUSIC", true)) {
			setMusicPlaying(true);
		}
		if (this.adsManager != null) {
			// Reattaching the host lets the ads manager reach this activity again after a
			// pause.
			this.adsManager.host = this.adsHost;
		}
	}

}
