// Stand-in for androidx Transition: counts its running animators and runs its end actions when
// the last one ends.
package androidx.transition;

import java.util.ArrayList;

public class Transition {
    public int running;
    public final ArrayList<Runnable> endActions = new ArrayList<>();

    /** One animator of the transition ended. */
    public void end() {
        if (running > 0 && --running == 0) {
            for (Runnable action : new ArrayList<>(endActions)) {
                action.run();
            }
        }
    }
}
