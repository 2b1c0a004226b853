package work.trackers;

import androidx.work.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import work.constraints.ConstraintController;

/**
 * Watches one device condition (charging, battery, storage, network) for the controllers
 * registered on it. A subclass reads the condition, watches it between startTracking() and
 * stopTracking(), and reports each new reading through setState.
 */
public abstract class ConstraintTracker {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");
    public final Object lock = new Object();
    // ConstraintController.replace adds itself here and starts tracking for the first one.
    public final Set<ConstraintController> listeners = new LinkedHashSet<>();
    public Object currentState;

    public abstract Object getInitialState();

    public abstract void startTracking();

    public abstract void stopTracking();

    /** Tracking stops when the last controller leaves. */
    public final void removeListener(ConstraintController controller) {
        synchronized (this.lock) {
            // Removing a controller that was never registered never stops tracking.
            if (this.listeners.remove(controller) && this.listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    /** Records a new reading; when it differs from the current one, every controller is told. */
    public final void setState(Object state) {
        synchronized (this.lock) {
            // Objects.equals takes null on either side, so a repeated null reading is no change
            // either.
            if (Objects.equals(this.currentState, state)) {
                return;
            }
            // Stored before any controller is told, so a controller that reads the tracker during
            // the report sees the new reading.
            this.currentState = state;
            // A copy, since a controller may leave while being told.
            for (ConstraintController controller : new ArrayList<>(this.listeners)) {
                // Set before notifyListener so areConstraintsMet, which reads
                // controller.currentState, sees this reading during the report.
                controller.currentState = state;
                controller.notifyListener(controller.listener, state);
            }
        }
    }
}
