package views;

import android.view.View;

/** View lookup used by the bindings. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The view with the given id in parent's tree, or null. */
    public static View findChildViewById(View parent, int id) {
        // Looks at parent itself too, so a parent with that id is returned.
        return parent.findViewById(id);
    }
}
