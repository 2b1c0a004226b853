// Stand-in for an androidx transition: counts its running animators and runs its end actions when
// the last one ends.
package s0;

import java.util.ArrayList;

public class m_2 {
    public int running;
    public final ArrayList<Runnable> endActions = new ArrayList<>();

    /** One animator of the transition ended. */
    public void m() {
        if (running > 0 && --running == 0) {
            for (Runnable action : new ArrayList<>(endActions)) {
                action.run();
            }
        }
    }
}
