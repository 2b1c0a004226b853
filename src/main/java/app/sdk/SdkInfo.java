package app.sdk;

import android.os.Build;

public final class SdkInfo {
    /** The running SDK level, or null where the platform's Build class cannot be read. */
    public static final Integer version = readVersion();

    private SdkInfo() {
    }

    /**
     * Catching LinkageError as well keeps this class loadable where Build cannot be loaded.
     */
    private static Integer readVersion() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (RuntimeException | LinkageError e) {
            return null;
        }
    }
}
