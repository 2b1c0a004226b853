package colors;

import android.content.Context;

/** Colour resource lookup. */
public final class ColorResolver {
    private ColorResolver() {
    }

    /** The colour int of resource id under context's theme. */
    public static int resolve(Context context, int id) {
        // Resolves against context's theme; an unknown id throws Resources.NotFoundException.
        return context.getColor(id);
    }
}
