/*
 * Blocks work specs whose required network type code is 4 until the network qualifies, using
 * connectivity alone before API 24.
 */
package work.constraints;

import work.model.WorkSpecInfo;
import work.conditions.NetworkState;
import work.trackers.ConstraintTracker;

import android.os.Build;

import androidx.work.Logger;

public final class NetworkNotRoamingController extends ConstraintController {
    public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(ConstraintTracker constraintTracker) {
        super(constraintTracker);
    }

    @Override
    public final boolean hasConstrainedState(Object state) {
        NetworkState networkState = (NetworkState) state;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the network must be connected and not roaming; for example, a connected
            // roaming network returns true and keeps the specs blocked.
            return !(networkState.isConnected && networkState.isNotRoaming);
        }
        Logger.get().debug(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.", new Throwable[0]);
        return !networkState.isConnected;
    }

    @Override
    public final boolean hasConstraint(WorkSpecInfo workSpecInfo) {
        // Only code 4 selects this controller, so specs with any other code are left out of
        // workSpecIds.
        return workSpecInfo.constraints.requiredNetworkType == 4;
    }
}
