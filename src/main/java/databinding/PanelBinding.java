/*
 * Holds one panel's root and its three image buttons; the same class serves both the settings and
 * the result panels.
 */
package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of a panel with three image buttons (settings, result). */
public final class PanelBinding {
    public final ConstraintLayout root;
    public final ImageView firstButton;
    public final ImageView secondButton;
    public final ImageView thirdButton;

    /**
     * Buttons keep argument order; which button is which depends on the caller.
     */
    public PanelBinding(ConstraintLayout root, ImageView firstButton, ImageView secondButton, ImageView thirdButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
}
