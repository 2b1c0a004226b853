// Stand-in for androidx FragmentManager's request state: pending launches and the fragment store.
package androidx.fragment.app;

import databinding.MenuBinding;

import java.util.ArrayDeque;

public class H_2 {
    // Launched requests waiting for their result, the oldest first.
    public final ArrayDeque<E_2> C = new ArrayDeque<>();
    // Store that finds fragments by id.
    public final MenuBinding c_2;

    public H_2(MenuBinding c_2) {
        this.c_2 = c_2;
    }
}
