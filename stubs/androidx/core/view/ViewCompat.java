// Stand-in for androidx ViewCompat's performReceiveContent: offers content to a view.
package androidx.core.view;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    /** Offers the payload to the view; returns what the view did not consume, or null. Below API 31 nothing is consumed. */
    public static Object performReceiveContent(View view, Object payload) {
        if (Build.VERSION.SDK_INT >= 31) {
            return view.performReceiveContent((ContentInfo) payload);
        }
        // androidx asks the view's listener here.
        return payload;
    }
}
