package compat;

import android.view.View;

/**
 * Insets controller for SDKs below 30, bound to a view.
 */
public final class LegacyInsetsController {
    public final View view;

    /**
     * The view is fixed for this controller's whole life.
     */
    public LegacyInsetsController(View view) {
        this.view = view;
    }
}
