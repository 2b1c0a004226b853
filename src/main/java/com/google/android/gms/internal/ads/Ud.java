// The info dialog's view binding, named by the app's code under this package.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class Ud {
    public final ConstraintLayout b;
    public final ImageView c_2;
    public final View d;
    public final TextView e;

    public Ud(ConstraintLayout root, ImageView close, View overlay, TextView text, int unused) {
        this.b = root;
        this.c_2 = close;
        this.d = overlay;
        this.e = text;
    }
}
