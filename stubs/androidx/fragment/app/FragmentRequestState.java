// Stand-in for androidx FragmentManager's request state: pending launches and the fragment store.
package androidx.fragment.app;

import databinding.MenuBinding;

import java.util.ArrayDeque;

public class FragmentRequestState {
    // Launched requests waiting for their result, the oldest first.
    public final ArrayDeque<LaunchedFragmentInfo> mLaunchedFragments = new ArrayDeque<>();
    // Store that finds fragments by id.
    public final MenuBinding mFragmentStore;

    public FragmentRequestState(MenuBinding mFragmentStore) {
        this.mFragmentStore = mFragmentStore;
    }
}
