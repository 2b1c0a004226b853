// Stand-in for a Material icon delegate: the icon view it drives.
package Z1;

import android.view.View;

public class p_2 {
    public final View d;

    public p_2(View d) {
        this.d = d;
    }
}
