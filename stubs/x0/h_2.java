// Stand-in for ViewPager2's page-change callback: a pager tells it about scroll state, scrolling and page selection.
package x0;

public class h_2 {
    /** The scroll state changed: 0 idle, 1 dragging, 2 settling. */
    public void a(int state) {
    }

    /** The pages scrolled: position is the page at the left edge, scrolled out by positionOffset (a fraction) or positionOffsetPixels. */
    public void b(float positionOffset, int position, int positionOffsetPixels) {
    }

    /** A new page was selected. */
    public void c(int position) {
    }
}
