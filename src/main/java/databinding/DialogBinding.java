/*
 * Keeps one dialog's views in final fields that the constructor sets once, so callers read each
 * view directly and no lookup happens after construction.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of the hint / rewarded-ad dialog. */
public final class DialogBinding {
    public final ConstraintLayout root;
    public final ImageView closeButton;
    public final FrameLayout actionButton;
    public final LinearLayout content;
    public final View overlay;

    /**
     * Views are stored exactly as passed, with no null check, so a missing view leaves its field
     * null.
     */
    public DialogBinding(ConstraintLayout root, ImageView closeButton, FrameLayout actionButton,
            LinearLayout content, View overlay, int unused) {
        this.root = root;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.content = content;
        this.overlay = overlay;
    }
}
