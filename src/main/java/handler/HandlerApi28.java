package handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler factory calls that exist from API 28.
 */
public final class HandlerApi28 {
    private HandlerApi28() {
    }

    /** A handler on the looper whose messages are asynchronous (not held back by sync barriers). */
    public static Handler createAsync(Looper looper) {
        // Call only on API 28 and up, because the method does not exist below that.
        return Handler.createAsync(looper);
    }
}
