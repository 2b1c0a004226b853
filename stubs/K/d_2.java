// Stand-in for androidx ContentInfoCompat's builder below API 31: builds a compat payload.
package K;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class d_2 implements c {
    public ClipData b;
    // Where the content came from (2 = input method).
    public int c;
    private Uri linkUri;
    private Bundle extras;

    @Override
    public void n(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void j(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public Object b() {
        return new Payload(b, c, linkUri, extras);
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
