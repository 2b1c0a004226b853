// Stand-in for androidx ViewPager2: pages over a RecyclerView adapter, each as large as the pager. A sideways drag
// scrolls them and settles on a page, telling the registered callbacks as it goes.
package androidx.viewpager2.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ViewPager2 extends RecyclerView {
    /** Whether finger drags page (user input enabled). */
    public boolean mUserInputEnabled = true;
    /** The registered page-change callbacks. */
    public final Callbacks mExternalPageChangeCallbacks = new Callbacks();
    /** Fake-drag support: its scroll-event adapter's flag says whether a fake drag runs. */
    public final FakeDrag mFakeDragger = new FakeDrag();

    private final int touchSlop;
    private final int minFlingVelocity;
    private final VelocityTracker velocity = VelocityTracker.obtain();
    private int current;
    private int state;
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastX;
    private ValueAnimator settle;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A release faster than 400 dp per second counts as a fling.
        minFlingVelocity = (int) (400 * context.getResources().getDisplayMetrics().density);
    }

    public int getCurrentItem() {
        return current;
    }

    /** Moves to item, clamped to the adapter's range; smoothScroll animates the move. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (getAdapter() == null || getAdapter().getItemCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, getAdapter().getItemCount() - 1));
        // Runs even when item is already current; androidx returns early then unless a scroll is
        // running.
        if (settle != null) {
            settle.end();
        }
        if (smoothScroll) {
            // Animates the whole distance; androidx first jumps to three pages short of a far
            // target.
            settleTo(item);
            return;
        }
        select(item);
        scrollTo(item * getWidth(), 0);
        report();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new size moves the current page back in view.
        if (changed && !dragging && settle == null) {
            scrollTo(current * getWidth(), 0);
            report();
        }
    }

    // Sideways drags are taken from the pages' children; taps still reach them.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return mUserInputEnabled;
    }

    // Follows a finger; returns whether it is dragging the pages.
    private boolean track(MotionEvent event) {
        if (!mUserInputEnabled) {
            return false;
        }
        float x = event.getX();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            velocity.clear();
        }
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settle != null) {
                    settle.end();
                }
                downX = lastX = x;
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - downX);
                if (!dragging && dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    lastX = x;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    setState(1);
                }
                if (dragging) {
                    // The drag reaches at most the neighbouring pages; the fraction left over carries to the next move.
                    int width = getWidth();
                    int last = getAdapter() == null ? 0 : getAdapter().getItemCount() - 1;
                    int step = (int) (lastX - x);
                    lastX -= step;
                    int min = Math.max(0, current - 1) * width;
                    int max = Math.max(0, Math.min(last, current + 1)) * width;
                    scrollTo(Math.max(min, Math.min(max, getScrollX() + step)), 0);
                    report();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    velocity.computeCurrentVelocity(1000);
                    float vx = velocity.getXVelocity();
                    boolean fling = Math.abs(vx) > minFlingVelocity;
                    int offset = getScrollX() - current * getWidth();
                    int third = getWidth() / 3;
                    // Past a third flips the page; androidx's PagerSnapHelper, without a fling,
                    // needs past half.
                    if (offset > third || (fling && vx < 0 && offset > 0)) {
                        settleTo(current + 1);
                    } else if (offset < -third || (fling && vx > 0 && offset < 0)) {
                        settleTo(current - 1);
                    } else {
                        settleTo(current);
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    // Selects target and animates the pages onto it.
    private void settleTo(int target) {
        select(target);
        int to = target * getWidth();
        if (getScrollX() == to) {
            report();
            setState(0);
            return;
        }
        setState(2);
        settle = ValueAnimator.ofInt(getScrollX(), to);
        settle.setDuration(250L);
        settle.addUpdateListener(animation -> {
            scrollTo((Integer) animation.getAnimatedValue(), 0);
            report();
        });
        settle.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                settle = null;
                setState(0);
            }
        });
        settle.start();
    }

    private void select(int item) {
        if (item != current) {
            current = item;
            for (OnPageChangeCallback callback : mExternalPageChangeCallbacks.mCallbacks) {
                callback.onPageSelected(item);
            }
        }
    }

    private void setState(int newState) {
        if (newState != state) {
            state = newState;
            for (OnPageChangeCallback callback : mExternalPageChangeCallbacks.mCallbacks) {
                callback.onPageScrollStateChanged(newState);
            }
        }
    }

    // Reports the scroll as the page at the left edge plus how far it is scrolled out.
    private void report() {
        int width = getWidth();
        int scroll = getScrollX();
        int position = width > 0 ? scroll / width : current;
        int pixels = scroll - position * width;
        float offset = width > 0 ? (float) pixels / width : 0f;
        for (OnPageChangeCallback callback : mExternalPageChangeCallbacks.mCallbacks) {
            // The argument order differs from androidx, which passes position first.
            callback.onPageScrolled(offset, position, pixels);
        }
    }

    /** Told by a pager about scroll state, scrolling and page selection. */
    public static class OnPageChangeCallback {
        /** The scroll state changed: 0 idle, 1 dragging, 2 settling. */
        public void onPageScrollStateChanged(int state) {
        }

        /** The pages scrolled: position is the page at the left edge, scrolled out by positionOffset (a fraction) or positionOffsetPixels. */
        public void onPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
        }

        /** A new page was selected. */
        public void onPageSelected(int position) {
        }
    }

    /** The page-change callbacks, in the order they were added. */
    public static final class Callbacks {
        public final ArrayList<OnPageChangeCallback> mCallbacks = new ArrayList<>(3);
    }

    /** Fake-drag support; mScrollEventAdapter tracks the scroll events. */
    public static final class FakeDrag {
        public final ScrollEventAdapter mScrollEventAdapter = new ScrollEventAdapter();
    }
}
