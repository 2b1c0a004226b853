// Stand-in for androidx InputContentInfoCompat: holds its implementation.
package J0;

public class g_2 {
    public final P.g_2 b;

    public g_2(P.g_2 b) {
        this.b = b;
    }
}
