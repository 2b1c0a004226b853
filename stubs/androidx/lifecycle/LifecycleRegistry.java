// Stand-in for androidx LifecycleRegistry: keeps an owner's observers and tells them its lifecycle events.
package androidx.lifecycle;

import java.util.ArrayList;

public class LifecycleRegistry {
    /** Lifecycle events, in the order an owner goes through them. */
    public static final int ON_CREATE = 0, ON_START = 1, ON_RESUME = 2, ON_PAUSE = 3, ON_STOP = 4, ON_DESTROY = 5;

    // The state each event leaves the owner in: 0 not created or destroyed, 1 created, 2 started, 3 resumed.
    private static final int[] STATE_AFTER = {1, 2, 3, 2, 1, 0};

    private final LifecycleOwner owner;
    private final ArrayList<DefaultLifecycleObserver> observers = new ArrayList<>();
    private int state;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** Adds an observer and brings it up to the owner's current state. */
    public void addObserver(DefaultLifecycleObserver observer) {
        observers.add(observer);
        if (state >= 1) observer.onCreate(owner);
        if (state >= 2) observer.onStart(owner);
        if (state >= 3) observer.onResume();
    }

    /** Tells every observer about one lifecycle event (ON_CREATE .. ON_DESTROY) of the owner. */
    public void dispatch(int event) {
        // Skipped events are not replayed; androidx sends onStart before onResume when a created
        // owner resumes.
        state = STATE_AFTER[event];
        for (DefaultLifecycleObserver observer : observers) {
            switch (event) {
                case ON_CREATE: observer.onCreate(owner); break;
                case ON_START: observer.onStart(owner); break;
                case ON_RESUME: observer.onResume(); break;
                case ON_PAUSE: observer.onPause(owner); break;
                case ON_STOP: observer.onStop(owner); break;
                default: observer.onDestroy(owner); break;
            }
        }
    }
}
