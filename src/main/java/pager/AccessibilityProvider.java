package pager;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Accessibility actions of a pager.
 */
public class AccessibilityProvider {
    /**
     * Set once in the constructor; the provider keeps this pager for its lifetime.
     */
    public final ViewPager2 host;

    public AccessibilityProvider(ViewPager2 host) {
        this.host = host;
    }
}
