/*
 * Click listener whose onClick ignores every click it receives.
 */
package app.ui.callbacks;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
    }
}
