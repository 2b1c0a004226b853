// Stand-in for androidx InputContentInfoCompat: holds its implementation.
package androidx.core.view.inputmethod;

public class InputContentInfoCompat {
    public final InputContentInfoCompatApi25Impl mImpl;

    public InputContentInfoCompat(InputContentInfoCompatApi25Impl mImpl) {
        this.mImpl = mImpl;
    }
}
