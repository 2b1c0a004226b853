// Stand-in for androidx DrawableCompat: tints a drawable.
package D;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class a_2 {
    private a_2() {
    }

    /** Sets the drawable's tint list. */
    public static void h(Drawable drawable, ColorStateList tint) {
        drawable.setTintList(tint);
    }

    /** Tints the drawable with one colour. */
    public static void g(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
