// Stand-in for Material's MaterialCheckBox: its button icon tint and current drawable state.
package com.google.android.material.checkbox;

import android.content.res.ColorStateList;

/**
 * Not a View here; Material's MaterialCheckBox extends AppCompatCheckBox.
 */
public class MaterialCheckBox {
    // Tint of the button icon, or null.
    public ColorStateList buttonTintList;
    // Drawable state the icon is shown in.
    public int[] currentStateChecked = new int[0];
}
