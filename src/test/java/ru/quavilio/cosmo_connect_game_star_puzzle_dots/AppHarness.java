package ru.quavilio.cosmo_connect_game_star_puzzle_dots;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;


import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import app.ui.ComponentHolder;
import app.ui.EventTracker;
import app.ui.ScoreStore;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

/** Shared steps of the app-level tests: a fresh app, the main activity on a laid-out screen, touches. */
public final class AppHarness {
    private AppHarness() {
    }

    /**
     * Robolectric keeps the app's static singletons from test to test, so they are dropped and App
     * builds them again over this test's fresh preferences, as a new process would.
     */
    public static App freshApp() {
        ScoreStore.instance = null;
        ComponentHolder.instance = null;
        EventTracker.instance = null;
        App app = (App) RuntimeEnvironment.getApplication();
        // Called again after the clearing so App builds the singletons anew.
        app.onCreate();
        return app;
    }

    public static MainActivity startMain() {
        return mainController().get();
    }

    /** As startMain, but hands back the controller so a test can pause, resume or destroy the activity. */
    public static ActivityController<MainActivity> mainController() {
        freshApp();
        // setup() runs create, start, post-create, resume and visible in that order.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Laid out before the first idle so posted work sees measured views.
        layout(controller.get());
        // Runs what the launch posted to the main looper before the test goes on.
        idle();
        return controller;
    }

    /** Taps start on the menu, then level 1 on the first page; returns that page's grid of levels. */
    public static ViewGroup startLevel1(MainActivity act) {
        act.binding.menuPanel.startButton.performClick();
        idle();
        // Child 0 of the pager content is the first page; its level_grid holds the level buttons,
        // so child 0 of it is level 1.
        ViewGroup page0 = act.binding.levelsPanel.content.getChildAt(0).findViewById(R.id.level_grid);
        page0.getChildAt(0).performClick();
        // Advances the clock 600 ms so delayed work posted by the tap runs.
        idleFor(600);
        return page0;
    }

    /** Measures and lays out the window at 1080x1920, as a phone screen would. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // EXACTLY forces 1080x1920 whatever the root's layout params ask.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The app's preferences, which ScoreStore holds. */
    public static SharedPreferences prefs() {
        return (SharedPreferences) ScoreStore.getInstance().target;
    }

    /** The hints left: PREF_HINT, 5 when never saved. */
    public static int hints() {
        // 5 comes back only while PREF_HINT was never written; tests needing a known count write
        // it first.
        return prefs().getInt("PREF_HINT", 5);
    }

    /** The visibility of the loader shown while the player waits for an ad. */
    public static int loader(MainActivity act) {
        return ((View) act.binding.loadingLayout.target).getVisibility();
    }

    /** Sets the SDK level Build.VERSION.SDK_INT reports; Robolectric restores it after each test. */
    public static void sdk(int level) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }

    /** Connects or cuts the device's network; the ad stand-ins fail their loads with code 2 while it is cut. */
    public static void network(boolean on) {
        // A null active network reads as no connection at all.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    public static void idle() {
        // Runs only tasks already due; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Moves the clock by millis and runs every task that falls due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** With ShadowChoreographer paused, advances the clock one 16 ms frame at a time so each frame runs. */
    public static void frames(long millis) {
        // Rounds up to whole frames: 20 ms runs two frames, 32 ms of clock.
        for (long t = 0; t < millis; t += 16) {
            idleFor(16);
        }
    }

    /** Sends a finger drag through the given view-local points, one move event per point. */
    public static void drag(View view, float[][] points) {
        // One down time for the whole gesture; events come 50 ms apart, e.g. the third point at
        // down + 100.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // First point is DOWN, last is UP, the rest MOVE; a single point sends only DOWN.
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 50L, action, points[i][0], points[i][1], 0);
            view.dispatchTouchEvent(event);
            // Recycled once dispatched, so the view must not keep the event.
            event.recycle();
        }
        idle();
    }
}
