package base;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Base of the app's activities: reports its lifecycle to the observers in lifecycleRegistry and sends back presses through its
 * dispatcher, which finishes the activity when no handler takes them.
 */
public class BaseActivity extends Activity implements LifecycleOwner {
    /** The activity's lifecycle registry. */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Back presses that no handler takes end in finish(), the usual default back action.
     */
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(this::finish);

    /**
     * Handlers added to this dispatcher run before the fallback finish().
     */
    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        // super is not called here; the dispatcher's fallback does the finishing.
        backDispatcher.onBackPressed();
    }

    // Observers hear of create, start and resume after the activity, and of pause, stop and destroy before it.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleRegistry.dispatch(LifecycleRegistry.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.dispatch(LifecycleRegistry.ON_START);
    }

    // Resume is told from onPostResume, which runs once the subclass's whole onResume has returned.
    @Override
    protected void onPostResume() {
        super.onPostResume();
        lifecycleRegistry.dispatch(LifecycleRegistry.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.dispatch(LifecycleRegistry.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.dispatch(LifecycleRegistry.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.dispatch(LifecycleRegistry.ON_DESTROY);
        // Observers hear of destroy while the activity's own teardown has not yet run.
        super.onDestroy();
    }
}
