/*
 * Runs the app's real start sequence under Robolectric with native graphics and saves what
 * MainActivity draws. The splash is built and the main looper advanced past its progress, and the
 * intent it started is replayed into MainActivity. The decor view is then measured, laid out and
 * drawn at 1080×1920 into a bitmap written as PNG. It prints the stage name and file path and
 * asserts nothing, so it is a tool run on demand.
 */
package ru.quavilio.cosmo_connect_game_star_puzzle_dots;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.SplashActivity;

/**
 * Starts the app as Android does (App, the splash until its progress fills, then the MainActivity
 * it opens), prints the stage that shows and writes target/screenshot.png. Run with
 * `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * Names indexed by MainActivity.currentStage: 0 is the menu, 2 the levels and 3 the game.
     */
    static final String[] STAGES = {"menu", "settings", "levels", "game", "result"};

    @Test
    public void launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 3100 ms runs just past the splash's 3 s progress, so it has started its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // Replaying the splash's own intent starts MainActivity with whatever extras the splash
        // put in it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("Stage: " + STAGES[main.currentStage]);
        View root = main.getWindow().getDecorView();
        // Exact specs force the window to the bitmap's size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream throws if the target
        // directory does not exist.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
