/*
 * ViewPager2 page-change callback with two roles fixed by the constructor. Mode 0 scrolls
 * MainActivity's levels background along with the levels pager and reacts only to onPageScrolled.
 * Mode 1 forwards all three events, in list order, to the callbacks held in target. Any add or
 * remove on that list during dispatch is reported as IllegalStateException.
 */
package app.ui.callbacks;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
    public final int mode;
    public final Object target;

    public PageChangeDispatcher(MainActivity mainActivity) {
        super();
        this.mode = 0;
        this.target = mainActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (this.mode) {
            case 1:
                try {
                    // The for-each uses ArrayList's fail-fast iterator; a change detected mid-loop
                    // throws ConcurrentModificationException, which is rethrown here with it as
                    // the cause.
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) this.target) {
                        callback.onPageScrollStateChanged(state);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported",
                            e);
                }
            default:
                return;
        }
    }

    @Override
    public final void onPageScrolled(float offset, int position, int offsetPixels) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                ViewPager2 pager = mainActivity.binding.levelsPanel.content;
                // Scrolls the background in proportion to the pager's scroll position
                float scrolled = pager.getWidth() * position + offsetPixels;
                // Scales the pager's scroll range onto the background's extra width. Example:
                // pager 1000, background 3000, 5 items gives 2000 / 4000 = 0.5; position 2 with
                // offsetPixels 500 gives 2500 * 0.5 = 1250, and the last page (4000) reaches 2000,
                // the background's right edge. With no adapter, the page-count term is 1.
                int scrollX = (int) ((float) (mainActivity.binding.levelsBackground.getWidth() - pager.getWidth())
                        / (pager.getWidth() * (pager.getAdapter() != null
                        ? pager.getAdapter().getItemCount() - 1 : 1)) * scrolled);
                // Only horizontal scrolling is applied; y stays 0.
                mainActivity.binding.levelScroll.scrollTo(scrollX, 0);
                return;
            default:
                try {
                    // Every mode other than 0 forwards here, not just mode 1.
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) this.target) {
                        callback.onPageScrolled(offset, position, offsetPixels);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported",
                            e);
                }
        }
    }

    @Override
    public void onPageSelected(int position) {
        switch (this.mode) {
            case 1:
                try {
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) this.target) {
                        callback.onPageSelected(position);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported",
                            e);
                }
            default:
                return;
        }
    }

    public PageChangeDispatcher() {
        super();
        this.mode = 1;
        // Starts as an empty list with capacity 3, so events go nowhere until callbacks are added
        // to it.
        this.target = new ArrayList(3);
    }
}
