// Stand-in for WorkManager's internal Logger: debug logging through android.util.Log.
package androidx.work;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    /** "WM-" + tag. */
    public static String tagWithPrefix(String tag) {
        // No cut to 23 characters, unlike WorkManager.
        return "WM-" + tag;
    }

    /** Debug message; the first throwable, if any, is logged with it. */
    public void debug(String tag, String msg, Throwable... throwables) {
        if (throwables.length > 0) {
            Log.d(tag, msg, throwables[0]);
        } else {
            Log.d(tag, msg);
        }
    }
}
