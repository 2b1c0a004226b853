/*
 * Base for controllers that watch one device condition through a shared ConstraintTracker on
 * behalf of a set of work specs. replace picks the specs that need this condition, registers with
 * the tracker or unregisters from it, and then reports the state to the listener. Subclasses
 * decide which specs apply and which states block them. notifyListener turns a state into either a
 * met list or a not-met call on the WorkConstraintsCallback.
 */
package work.constraints;

import work.model.WorkSpecInfo;
import work.conditions.ConstraintsMetCallback;
import work.conditions.WorkConstraintsCallback;
import work.trackers.ConstraintTracker;

import androidx.work.Logger;

import java.util.ArrayList;

public abstract class ConstraintController {
    /**
     * Ids of the specs that need this condition; the list is rebuilt from scratch on every replace
     * call.
     */
    public final ArrayList<String> workSpecIds = new ArrayList<>();
    public ConstraintsListener listener;
    /**
     * Last state copied from the tracker. It stays null until the controller is first registered,
     * and null is read as not met.
     */
    public Object currentState;
    public final ConstraintTracker tracker;

    public ConstraintController(ConstraintTracker constraintTracker) {
        this.tracker = constraintTracker;
    }

    public final void replace(Iterable<WorkSpecInfo> workSpecs) {
        this.workSpecIds.clear();
        for (WorkSpecInfo workSpecInfo : workSpecs) {
            if (hasConstraint(workSpecInfo)) {
                this.workSpecIds.add(workSpecInfo.id);
            }
        }
        if (this.workSpecIds.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            ConstraintTracker constraintTracker = this.tracker;
            synchronized (constraintTracker.lock) {
                // The body runs only when add reports the controller as newly added, so a repeated
                // replace does not read the state again.
                if (constraintTracker.listeners.add(this)) {
                    // the first listener reads the initial state and starts tracking
                    if (constraintTracker.listeners.size() == 1) {
                        constraintTracker.currentState = constraintTracker.getInitialState();
                        Logger.get().debug(ConstraintTracker.TAG,
                                String.format("%s: initial state = %s", constraintTracker.getClass().getSimpleName(),
                                        constraintTracker.currentState));
                        constraintTracker.startTracking();
                    }
                    this.currentState = constraintTracker.currentState;
                    notifyListener(this.listener, this.currentState);
                }
            }
        }
        // With an empty id list, notifyListener returns at once, so dropping the last spec sends
        // no callback.
        notifyListener(this.listener, this.currentState);
    }

    public abstract boolean hasConstraint(WorkSpecInfo workSpecInfo);

    public abstract boolean hasConstrainedState(Object state);

    public final void notifyListener(ConstraintsListener listener, Object state) {
        // The listener must be a WorkConstraintsCallback, because both branches cast to it.
        if (!this.workSpecIds.isEmpty() && listener != null) {
            // A null state falls to the not-met branch, so the specs stay blocked until the
            // tracker has reported a value.
            if (state != null && !hasConstrainedState(state)) {
                WorkConstraintsCallback workConstraintsCallback = (WorkConstraintsCallback) listener;
                synchronized (workConstraintsCallback.lock) {
                    ArrayList<String> metIds = new ArrayList<>();
                    for (String id : this.workSpecIds) {
                        // Which ids count as met is decided by areConstraintsMet; an empty list is
                        // still passed to onAllConstraintsMet.
                        if (workConstraintsCallback.areConstraintsMet(id)) {
                            Logger.get().debug(WorkConstraintsCallback.TAG, "Constraints met for " + id);
                            metIds.add(id);
                        }
                    }
                    ConstraintsMetCallback metCallback = workConstraintsCallback.callback;
                    if (metCallback != null) {
                        metCallback.onAllConstraintsMet(metIds);
                    }
                }
            } else {
                ((WorkConstraintsCallback) listener).onConstraintNotMet(this.workSpecIds);
            }
        }
    }
}
