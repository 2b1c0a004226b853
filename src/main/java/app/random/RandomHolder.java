/*
 * Base type for bounded random-int sources. It holds a process-wide default, picked once at class
 * load from the SDK version, and a serializable source that delegates to it.
 */
package app.random;

import app.random.platform.PlatformRandomSource;
import app.sdk.SdkInfo;

public abstract class RandomHolder {
    public static final BaseRandomSource defaultRandom;
    public static final SerializableRandomSource serializableRandom;

    static {
        serializableRandom = new SerializableRandomSource();
        // Known versions below 34 use the cached per-thread source
        Integer sdkVersion = SdkInfo.version;
        // A null version, where the version is unknown, takes the same ThreadLocalRandom-backed
        // branch as 34 and higher.
        defaultRandom = (sdkVersion == null || sdkVersion.intValue() >= 34) ? new PlatformRandomSource() : new CachedRandomSource();
    }

    public abstract int nextInt(int bound);
}
