// Stand-in for appcompat's Toolbar: the menu providers that handle its menu items.
package androidx.appcompat.widget;

import androidx.fragment.app.z_2;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar {
    public final MenuHost G = new MenuHost();

    /** Menu providers of the toolbar, asked in order. */
    public static final class MenuHost {
        public final CopyOnWriteArrayList<z_2> b = new CopyOnWriteArrayList<>();
    }
}
