package work.constraints;

/**
 * Receives a ConstraintController's reports; ConstraintController.notifyListener expects a
 * work.conditions.WorkConstraintsCallback.
 */
public interface ConstraintsListener {
}
