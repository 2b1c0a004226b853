// Stand-in for emoji2's background loader task: looks for the emoji font provider and reports the
// outcome to the load callback, then stops its executor.
package androidx.emoji2.text;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import app.ui.ComponentHolder;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import loader.LoadCallback;

public class BackgroundLoadTask implements Runnable {
    // Intent action a system emoji font provider answers to.
    private static final String ACTION_LOAD_EMOJI_FONT = "androidx.content.action.LOAD_EMOJI_FONT";

    // Holds the Context to search from in its target.
    private final ComponentHolder owner;
    private final LoadCallback callback;
    private final ThreadPoolExecutor executor;

    public BackgroundLoadTask(ComponentHolder owner, LoadCallback callback, ThreadPoolExecutor executor) {
        this.owner = owner;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            Context context = (Context) owner.target;
            List<ResolveInfo> providers = context.getPackageManager()
                    .queryIntentContentProviders(new Intent(ACTION_LOAD_EMOJI_FONT), 0);
            if (providers.isEmpty()) {
                callback.onFailed(new RuntimeException("EmojiCompat font provider not available on this device."));
            } else {
                // Takes the first match; emoji2 keeps only providers from system-installed apps.
                callback.onLoaded(providers.get(0).providerInfo);
            }
        } catch (Throwable t) {
            callback.onFailed(t);
        } finally {
            executor.shutdown();
        }
    }
}
