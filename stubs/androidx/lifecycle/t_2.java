// Stand-in for the androidx lifecycle registry: keeps an owner's observers and tells them its lifecycle events.
package androidx.lifecycle;

import java.util.ArrayList;

public class t_2 {
    /** Lifecycle events, in the order an owner goes through them. */
    public static final int ON_CREATE = 0, ON_START = 1, ON_RESUME = 2, ON_PAUSE = 3, ON_STOP = 4, ON_DESTROY = 5;

    // The state each event leaves the owner in: 0 not created or destroyed, 1 created, 2 started, 3 resumed.
    private static final int[] STATE_AFTER = {1, 2, 3, 2, 1, 0};

    private final r_2 owner;
    private final ArrayList<d_2> observers = new ArrayList<>();
    private int state;

    public t_2(r_2 owner) {
        this.owner = owner;
    }

    /** Adds an observer and brings it up to the owner's current state. */
    public void a(d_2 observer) {
        observers.add(observer);
        if (state >= 1) observer.b(owner);
        if (state >= 2) observer.e(owner);
        if (state >= 3) observer.onResume();
    }

    /** Tells every observer about one lifecycle event (ON_CREATE .. ON_DESTROY) of the owner. */
    public void dispatch(int event) {
        state = STATE_AFTER[event];
        for (d_2 observer : observers) {
            switch (event) {
                case ON_CREATE: observer.b(owner); break;
                case ON_START: observer.e(owner); break;
                case ON_RESUME: observer.onResume(); break;
                case ON_PAUSE: observer.d(owner); break;
                case ON_STOP: observer.f(owner); break;
                default: observer.a(owner); break;
            }
        }
    }
}
