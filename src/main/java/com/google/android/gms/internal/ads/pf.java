// The menu panel's view binding, named by the app's code under this package.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class pf {
    public final ConstraintLayout a;
    public final ImageView b;
    public final LottieAnimationView c;
    public final LottieAnimationView d;

    public pf(ConstraintLayout a, ImageView b, LottieAnimationView c, LottieAnimationView d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /** Lookup by name: the held view whose tag equals who, else null. */
    public Object d(String who) {
        for (View view : new View[] {a, b, c, d}) {
            if (view != null && who.equals(view.getTag())) {
                return view;
            }
        }
        return null;
    }
}
