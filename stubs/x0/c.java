// Stand-in for ViewPager2's scroll-event tracker: holds the fake-drag flag that callers check.
package x0;

public final class c {
    /** True while a fake drag runs; the pager here offers no fake drag, so it stays false. */
    public boolean m;
}
