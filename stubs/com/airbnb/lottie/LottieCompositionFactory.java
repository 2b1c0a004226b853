// Stand-in for Lottie's LottieCompositionFactory: loads placeholder compositions from assets.
package com.airbnb.lottie;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

public final class LottieCompositionFactory {
    /** Reads and parses the asset now; listeners get the composition later on the main thread. */
    public static LottieTask fromAsset(Context context, String assetName) {
        // Parses synchronously; Lottie loads on a background thread.
        try (InputStream in = context.getAssets().open(assetName)) {
            return new LottieTask(new LottieComposition(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot load animation " + assetName, e);
        }
    }
}
