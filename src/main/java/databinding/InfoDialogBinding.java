/*
 * Holds the info dialog's views in final fields set once by the constructor, for direct access by
 * callers.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of the info dialog. */
public final class InfoDialogBinding {
    public final ConstraintLayout root;
    public final ImageView closeButton;
    public final View overlay;
    public final TextView text;

    /**
     * Views are stored as passed; a null argument leaves its field null.
     */
    public InfoDialogBinding(ConstraintLayout root, ImageView closeButton, View overlay, TextView text, int unused) {
        this.root = root;
        this.closeButton = closeButton;
        this.overlay = overlay;
        this.text = text;
    }
}
