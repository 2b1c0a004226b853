// Stand-in for androidx ViewCompat's receive-content call: offers content to a view.
package K;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

public final class S_2 {
    private S_2() {
    }

    /** Offers the payload to the view; returns what the view did not consume, or null. */
    public static Object l(View view, Object payload) {
        if (Build.VERSION.SDK_INT >= 31) {
            return view.performReceiveContent((ContentInfo) payload);
        }
        if (view instanceof Receiver) {
            return ((Receiver) view).onReceiveContent(payload);
        }
        return payload;
    }

    /** A view that takes compat payloads below API 31. */
    public interface Receiver {
        /** Returns the part of the payload not consumed, or null. */
        Object onReceiveContent(Object payload);
    }
}
