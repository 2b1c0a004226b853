// Stand-in for Lottie's LottieCompositionFactory: loads placeholder compositions from assets.
package lottie;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

public final class LottieCompositionFactory {
    /** Reads and parses the asset now; listeners get the composition later on the main thread. */
    public static Task b(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            return new Task(new LottieComposition(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot load animation " + assetName, e);
        }
    }

    /** A finished load: each listener added gets the composition posted to the main thread. */
    public static final class Task {
        private final LottieComposition composition;
        private final Handler handler = new Handler(Looper.getMainLooper());

        Task(LottieComposition composition) {
            this.composition = composition;
        }

        public void b(LottieListener listener) {
            handler.post(() -> listener.onResult(composition));
        }
    }
}
