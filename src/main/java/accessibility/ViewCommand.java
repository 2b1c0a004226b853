package accessibility;

import android.view.View;

/**
 * An accessibility action performed on a view.
 */
public interface ViewCommand {
    /** Moves the pager view one page back; returns whether the action was handled. */
    boolean scrollToPreviousPage(View view);
}
