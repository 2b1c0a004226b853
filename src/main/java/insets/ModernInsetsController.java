package insets;

import android.view.View;

/**
 * Insets controller for API 30 and up, bound to a view.
 */
public final class ModernInsetsController {
    /**
     * Not final, so the bound view can be replaced after construction.
     */
    public View view;

    public ModernInsetsController(View view) {
        this.view = view;
    }
}
