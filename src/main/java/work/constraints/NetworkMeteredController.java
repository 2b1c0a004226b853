/*
 * Blocks work specs whose required network type code is 5 until the tracked network state
 * qualifies, using connectivity alone before API 26.
 */
package work.constraints;

import work.model.WorkSpecInfo;
import work.conditions.NetworkState;
import work.trackers.ConstraintTracker;

import android.os.Build;

import androidx.work.Logger;

public final class NetworkMeteredController extends ConstraintController {
    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(ConstraintTracker constraintTracker) {
        super(constraintTracker);
    }

    @Override
    public final boolean hasConstrainedState(Object state) {
        NetworkState networkState = (NetworkState) state;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a spec is unblocked only when the network is both connected and metered,
            // so a connected unmetered network stays constrained.
            return !(networkState.isConnected && networkState.isMetered);
        }
        // On older versions this debug line is logged on every check.
        Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.", new Throwable[0]);
        return !networkState.isConnected;
    }

    @Override
    public final boolean hasConstraint(WorkSpecInfo workSpecInfo) {
        return workSpecInfo.constraints.requiredNetworkType == 5;
    }
}
