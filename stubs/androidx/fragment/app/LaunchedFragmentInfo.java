// Stand-in for androidx FragmentManager.LaunchedFragmentInfo: who started a request.
package androidx.fragment.app;

public class LaunchedFragmentInfo {
    // Id of the fragment that launched the request.
    public final String mWho;

    public LaunchedFragmentInfo(String mWho) {
        this.mWho = mWho;
    }
}
