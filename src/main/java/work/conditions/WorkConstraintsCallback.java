package work.conditions;

import androidx.work.Logger;

import java.util.ArrayList;

import work.constraints.ConstraintController;
import work.constraints.ConstraintsListener;

/**
 * Collects the reports of a set of constraint controllers and tells the callback which work ids
 * have all of their constraints met.
 */
public final class WorkConstraintsCallback implements ConstraintsListener {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    public final Object lock = new Object();
    public final ConstraintsMetCallback callback;
    private final ConstraintController[] controllers;

    /** The controllers report here from now on. */
    public WorkConstraintsCallback(ConstraintsMetCallback callback, ConstraintController... controllers) {
        this.callback = callback;
        this.controllers = controllers;
        // Replaces any listener a controller had, so each controller reports to one callback only.
        for (ConstraintController controller : controllers) {
            controller.listener = this;
        }
    }

    /**
     * Met unless a controller that tracks id holds a state that constrains it; no state yet
     * counts as constrained, as in ConstraintController.notifyListener.
     */
    public boolean areConstraintsMet(String id) {
        // Same lock as onConstraintNotMet, so a check never runs while a report is being passed
        // on.
        synchronized (this.lock) {
            for (ConstraintController controller : this.controllers) {
                Object state = controller.currentState;
                if (controller.workSpecIds.contains(id) && (state == null || controller.hasConstrainedState(state))) {
                    return false;
                }
            }
            // With no controllers, or none tracking id, every id counts as met.
            return true;
        }
    }

    public void onConstraintNotMet(ArrayList<String> workSpecIds) {
        synchronized (this.lock) {
            // With a null callback the report is dropped.
            if (this.callback != null) {
                this.callback.onAllConstraintsNotMet(workSpecIds);
            }
        }
    }
}
