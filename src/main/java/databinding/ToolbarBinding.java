package databinding;

import android.widget.ImageView;

/** Views of the toolbar. */
public final class ToolbarBinding {
    public final ImageView homeButton;
    // Settings button; Object because it is also read as another library type.
    public final Object settingsButton;

    /**
     * settingsButton is typed Object, so any value compiles; readers cast it to the type they
     * expect.
     */
    public ToolbarBinding(ImageView homeButton, int unused, Object settingsButton) {
        this.homeButton = homeButton;
        this.settingsButton = settingsButton;
    }
}
