// Stand-in for ViewPager2's ScrollEventAdapter: holds the fake-drag flag that callers check.
package androidx.viewpager2.widget;

public final class ScrollEventAdapter {
    /** True while a fake drag runs; the pager here offers no fake drag, so it stays false. */
    public boolean mFakeDragging;
}
