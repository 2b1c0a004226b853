// Stand-in for androidx ContentInfoCompat.BuilderCompatImpl, the builder below API 31: builds a
// compat payload.
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class BuilderCompatImpl implements BuilderCompat {
    public ClipData mClip;
    // Where the content came from (2 = input method).
    public int mSource;
    private Uri linkUri;
    private Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public Object build() {
        // Gives a Payload in this stub; androidx builds a ContentInfoCompat.
        return new Payload(mClip, mSource, linkUri, extras);
    }

    /** Content offered to a view: the clip, its source, link and extras. */
    public static final class Payload {
        public final ClipData clip;
        public final int source;
        public final Uri linkUri;
        public final Bundle extras;

        public Payload(ClipData clip, int source, Uri linkUri, Bundle extras) {
            this.clip = clip;
            this.source = source;
            this.linkUri = linkUri;
            this.extras = extras;
        }
    }
}
