// Stand-in for MaterialCheckBox's icon animation callback: the checkbox it belongs to.
package com.google.android.material.checkbox;

public class IconAnimationCallback {
    public final MaterialCheckBox checkBox;

    public IconAnimationCallback(MaterialCheckBox checkBox) {
        this.checkBox = checkBox;
    }
}
