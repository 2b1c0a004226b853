// Stand-in for androidx ViewCompat's receive-content call: offers content to a view.
package K;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

public final class S_2 {
    private S_2() {
    }

    /** Offers the payload to the view; returns what the view did not consume, or null. Below API 31 nothing is consumed. */
    public static Object l(View view, Object payload) {
        if (Build.VERSION.SDK_INT >= 31) {
            return view.performReceiveContent((ContentInfo) payload);
        }
        return payload;
    }
}
