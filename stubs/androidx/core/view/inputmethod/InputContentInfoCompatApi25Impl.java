// Stand-in for androidx InputContentInfoCompat.InputContentInfoCompatApi25Impl: wraps the platform
// InputContentInfo an input method sends.
package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class InputContentInfoCompatApi25Impl {
    private final InputContentInfo info;

    public InputContentInfoCompatApi25Impl(InputContentInfo info) {
        this.info = info;
    }

    /** The platform object, to pass on in a Bundle. */
    public Object getInputContentInfo() {
        return info;
    }

    /** Uri of the content. */
    public Uri getContentUri() {
        return info.getContentUri();
    }

    /** Asks for temporary read permission on the content Uri. */
    public void requestPermission() {
        info.requestPermission();
    }

    /** Uri of a web page about the content, or null. */
    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }
}
