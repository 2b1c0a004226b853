// Stand-in for Material's MaterialCheckBox: its button icon tint and current drawable state.
package K1;

import android.content.res.ColorStateList;

public class c {
    // Tint of the button icon, or null.
    public ColorStateList o;
    // Drawable state the icon is shown in.
    public int[] s = new int[0];
}
