package app.ui.callbacks;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputConnection;

import androidx.core.view.BuilderCompat;
import androidx.core.view.BuilderCompatImpl;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.core.view.inputmethod.InputContentInfoCompatApi25Impl;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.ui.ScoreStore;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.ads.AdmobAds;

/**
 * The target field holds an AdmobAds instance when the reward callback is used, and a View when
 * onCommitContent is used; each method casts it to its own type.
 */
public final class RewardedAdListener implements OnUserEarnedRewardListener {
    public final Object target;

    public RewardedAdListener(final Object target) {
        this.target = target;
    }

    // Передаёт контент, вставленный из IME, во View
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        int sdk = Build.VERSION.SDK_INT;
        InputContentInfoCompatApi25Impl contentInfo = inputContentInfoCompat.mImpl;
        // On SDK 25 and later, INPUT_CONTENT_GRANT_READ_URI_PERMISSION asks for read permission
        // first; if that request fails, the content is refused and false is returned.
        if (sdk >= 25 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                contentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) contentInfo.getInputContentInfo();
            // The caller's bundle is copied rather than changed before the content info is added
            // to it.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        BuilderCompat builder;
        // SDK 31 and later use the platform builder; older versions fill in the compat builder
        // fields directly, with SOURCE_INPUT_METHOD as the source in both cases.
        if (sdk >= 31) {
            builder = new ScoreStore(clipData, ContentInfo.SOURCE_INPUT_METHOD);
        } else {
            BuilderCompatImpl compatBuilder = new BuilderCompatImpl();
            builder = compatBuilder;
            compatBuilder.mClip = clipData;
            compatBuilder.mSource = ContentInfo.SOURCE_INPUT_METHOD;
        }
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(bundle);
        // Returns true when the view consumed everything, meaning nothing is left over.
        return ViewCompat.performReceiveContent((View) this.target, builder.build()) == null;
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        final AdmobAds adsManager = (AdmobAds) target;
        final ScoreStore host = adsManager.host;
        // If no host is attached the reward is marked pending rather than lost, to be granted
        // later.
        if (host != null) {
            final MainActivity activity = (MainActivity) host.target;
            // The update is skipped once the activity is finishing or its binding has been
            // cleared.
            if (activity.binding != null && !activity.isFinishing()) {
                activity.runOnUiThread(new HintUpdateTask(host, 0));
            }
        } else {
            adsManager.pendingRewardEarned = true;
        }
    }
}
