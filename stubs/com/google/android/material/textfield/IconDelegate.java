// Stand-in for a Material icon delegate: the icon view it drives.
package com.google.android.material.textfield;

import android.view.View;

public class IconDelegate {
    public final View iconView;

    public IconDelegate(View iconView) {
        this.iconView = iconView;
    }
}
