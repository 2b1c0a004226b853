// Stand-in for androidx FragmentManager: a queue of pending actions and a back stack; its back
// callback consumes back presses while the back stack is not empty.
package androidx.fragment.app;

import androidx.activity.OnBackPressedDispatcher;

import app.ui.callbacks.BackPressHandler;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class FragmentManager {
    public final BackPressHandler mOnBackPressedCallback = new BackPressHandler(this);
    public final OnBackPressedDispatcher mOnBackPressedDispatcher;
    // Actions waiting to run, in the order they were queued.
    public final ArrayList<Runnable> pendingActions = new ArrayList<>();
    // Back stack entries by name, the newest last.
    public final ArrayDeque<String> backStack = new ArrayDeque<>();

    public FragmentManager(OnBackPressedDispatcher dispatcher) {
        this.mOnBackPressedDispatcher = dispatcher;
    }

    /** Runs the queued actions, then lets the back callback consume back only if the stack is not empty. */
    public boolean execPendingActions(boolean allowStateLoss) {
        // No state is saved here, so allowStateLoss changes nothing.
        boolean didSomething = !pendingActions.isEmpty();
        while (!pendingActions.isEmpty()) {
            pendingActions.remove(0).run();
        }
        mOnBackPressedCallback.consumeBack = !backStack.isEmpty();
        return didSomething;
    }

    /** Pops the newest back stack entry now; returns false if the stack was empty. */
    public boolean popBackStackImmediate() {
        execPendingActions(false);
        // Only drops the name; androidx also reverses that entry's transaction.
        boolean popped = backStack.pollLast() != null;
        mOnBackPressedCallback.consumeBack = !backStack.isEmpty();
        return popped;
    }
}
