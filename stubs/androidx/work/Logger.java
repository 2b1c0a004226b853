// Stand-in for WorkManager's internal Logger: debug logging through android.util.Log.
package androidx.work;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();
    // Log tags longer than this are rejected on older platforms.
    private static final int MAX_TAG_LENGTH = 23;

    public static Logger get() {
        return INSTANCE;
    }

    /** "WM-" + tag, cut to the longest tag Log accepts. */
    public static String tagWithPrefix(String tag) {
        String prefixed = "WM-" + tag;
        return prefixed.length() > MAX_TAG_LENGTH ? prefixed.substring(0, MAX_TAG_LENGTH) : prefixed;
    }

    /** Debug message; the first throwable, if any, is logged with it. */
    public void b(String tag, String msg, Throwable... throwables) {
        if (throwables.length > 0) {
            Log.d(tag, msg, throwables[0]);
        } else {
            Log.d(tag, msg);
        }
    }
}
