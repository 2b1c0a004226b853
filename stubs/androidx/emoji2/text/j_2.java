// Stand-in for emoji2's metadata repo loader interface: starts loading the emoji metadata.
package androidx.emoji2.text;

import loader.LoadCallback;

public interface j_2 {
    void initEmojiCompat(LoadCallback loadCallback);
}
