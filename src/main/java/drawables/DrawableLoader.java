package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Drawable resource lookup. */
public final class DrawableLoader {
    private DrawableLoader() {
    }

    /** A new drawable for resource id under context's theme. */
    public static Drawable load(Context context, int id) {
        // An unknown id throws Resources.NotFoundException.
        return context.getDrawable(id);
    }
}
