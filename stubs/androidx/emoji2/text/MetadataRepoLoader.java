// Stand-in for emoji2's EmojiCompat.MetadataRepoLoader: starts loading the emoji metadata.
package androidx.emoji2.text;

import loader.LoadCallback;

public interface MetadataRepoLoader {
    void load(LoadCallback loadCallback);
}
