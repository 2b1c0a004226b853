package base;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.r_2;
import androidx.lifecycle.t_2;

/**
 * Base of the app's activities: reports its lifecycle to the observers in d and sends back presses through its
 * dispatcher, which finishes the activity when no handler takes them.
 */
public class BaseActivity extends Activity implements r_2 {
    /** The activity's lifecycle registry. */
    public final t_2 d = new t_2(this);
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(this::finish);

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    /** The same dispatcher; close and back buttons call its c(). */
    public OnBackPressedDispatcher m() {
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }

    // Observers hear of create, start and resume after the activity, and of pause, stop and destroy before it.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d.dispatch(t_2.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        d.dispatch(t_2.ON_START);
    }

    // Resume is told from onPostResume, which runs once the subclass's whole onResume has returned.
    @Override
    protected void onPostResume() {
        super.onPostResume();
        d.dispatch(t_2.ON_RESUME);
    }

    @Override
    protected void onPause() {
        d.dispatch(t_2.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        d.dispatch(t_2.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        d.dispatch(t_2.ON_DESTROY);
        super.onDestroy();
    }
}
