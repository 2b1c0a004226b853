/*
 * One controller class covering five conditions selected by type: charging, battery not low, two
 * network checks, and storage not low as the default.
 */
package work.constraints;

import work.model.WorkSpecInfo;
import work.conditions.NetworkState;
import work.trackers.ConstraintTracker;

import android.os.Build;

public final class ConstraintVariantController extends ConstraintController {
    public final int type;

    public ConstraintVariantController(ConstraintTracker constraintTracker, int type) {
        super(constraintTracker);
        this.type = type;
    }

    @Override
    public final boolean hasConstrainedState(Object state) {
        switch (this.type) {
            case 0:
                return !((Boolean) state).booleanValue();
            case 1:
                return !((Boolean) state).booleanValue();
            case 2:
                NetworkState networkState = (NetworkState) state;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26 the network must be connected and validated, while older
                    // versions only need a connection.
                    return (networkState.isConnected && networkState.isValidated) ? false : true;
                }
                return !networkState.isConnected;
            case 3:
                NetworkState network = (NetworkState) state;
                // Blocked unless the network is connected and unmetered; for example, a connected
                // metered network returns true.
                return !network.isConnected || network.isMetered;
            default:
                // Any type other than 0 to 3 reads the state as a Boolean, so it must be paired
                // with a tracker that reports a Boolean.
                return !((Boolean) state).booleanValue();
        }
    }

    @Override 
    public final boolean hasConstraint(WorkSpecInfo workSpecInfo) {
        switch (this.type) {
            case 0:
                return workSpecInfo.constraints.requiresCharging;
            case 1:
                return workSpecInfo.constraints.requiresBatteryNotLow;
            case 2:
                return workSpecInfo.constraints.requiredNetworkType == 2;
            case 3:
                int networkType = workSpecInfo.constraints.requiredNetworkType;
                if (networkType == 3) {
                    return true;
                }
                // Code 6 counts only from API 30 (R); on older versions only code 3 makes a spec
                // depend on this controller.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && networkType == 6;
            default:
                return workSpecInfo.constraints.requiresStorageNotLow;
        }
    }
}
