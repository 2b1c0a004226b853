// Stand-in for appcompat's Toolbar: the menu providers that handle its menu items.
package androidx.appcompat.widget;

import androidx.core.view.MenuProvider;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A plain class here, not a ViewGroup as in appcompat.
 */
public class Toolbar {
    public final MenuHost mMenuHostHelper = new MenuHost();

    /** Menu providers of the toolbar, asked in order. */
    public static final class MenuHost {
        public final CopyOnWriteArrayList<MenuProvider> mMenuProviders = new CopyOnWriteArrayList<>();
    }
}
