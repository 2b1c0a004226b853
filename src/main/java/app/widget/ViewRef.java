package app.widget;

import android.view.View;

/** Holds a reference to one view (the splash screen's image). */
public final class ViewRef {
    /**
     * Public and mutable; it starts null until a caller assigns a view.
     */
    public View view;

    public ViewRef() {
    }
}
