// The toolbar's view binding, named by the app's code under this package.
package com.google.android.gms.internal.ads;

import android.widget.ImageView;

public final class km {
    // Home button.
    public final Object b;
    // Settings button; Object because it is also read as another library type.
    public final Object c_2;

    public km(ImageView home, int unused, Object settings) {
        this.b = home;
        this.c_2 = settings;
    }
}
