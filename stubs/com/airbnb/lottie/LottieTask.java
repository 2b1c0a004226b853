// Stand-in for Lottie's LottieTask: a finished composition load.
package com.airbnb.lottie;

import android.os.Handler;
import android.os.Looper;

/** A finished load: each listener added gets the composition posted to the main thread. */
public final class LottieTask {
    private final LottieComposition composition;
    private final Handler handler = new Handler(Looper.getMainLooper());

    LottieTask(LottieComposition composition) {
        this.composition = composition;
    }

    /**
     * Returns void here, while Lottie's addListener returns the task for chaining.
     */
    public void addListener(LottieListener listener) {
        handler.post(() -> listener.onResult(composition));
    }
}
