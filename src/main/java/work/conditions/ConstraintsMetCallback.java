package work.conditions;

import java.util.List;

/**
 * Told which work ids have all their constraints met, and which have one not met.
 */
public interface ConstraintsMetCallback {
    void onAllConstraintsMet(List<String> workSpecIds);

    /**
     * WorkConstraintsCallback calls this while holding its own lock.
     */
    void onAllConstraintsNotMet(List<String> workSpecIds);
}
