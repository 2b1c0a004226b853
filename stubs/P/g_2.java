// Stand-in for androidx InputContentInfoCompat's API 25 implementation: wraps the platform
// InputContentInfo an input method sends.
package P;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class g_2 {
    private final InputContentInfo info;

    public g_2(InputContentInfo info) {
        this.info = info;
    }

    /** The platform object, to pass on in a Bundle. */
    public Object a() {
        return info;
    }

    /** Uri of the content. */
    public Uri b() {
        return info.getContentUri();
    }

    /** Asks for temporary read permission on the content Uri. */
    public void c() {
        info.requestPermission();
    }

    /** Uri of a web page about the content, or null. */
    public Uri d() {
        return info.getLinkUri();
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }
}
