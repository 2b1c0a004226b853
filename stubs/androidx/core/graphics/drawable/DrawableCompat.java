// Stand-in for androidx DrawableCompat: tints a drawable.
package androidx.core.graphics.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class DrawableCompat {
    private DrawableCompat() {
    }

    /** Sets the drawable's tint list. */
    public static void setTintList(Drawable drawable, ColorStateList tint) {
        drawable.setTintList(tint);
    }

    /** Tints the drawable with one colour. */
    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
