package app.util;

import android.os.IBinder;
import android.os.Parcel;

import app.remote.RemoteObject;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** Reads the binder a reply carries, then recycles the reply; null when none was sent. */
    public static RemoteObject readRemoteObject(Parcel reply) {
        // The finally recycles the reply even when reading throws; the caller must not use the
        // reply afterwards.
        try {
            IBinder binder = reply.readStrongBinder();
            return binder == null ? null : new RemoteObject(binder);
        } finally {
            reply.recycle();
        }
    }

    /** The key of entry index under prefix, e.g. "level" and 3 give "level3". */
    public static String indexedKey(int index, String prefix) {
        return prefix + index;
    }
}
