/*
 * Returns the calling thread's ThreadLocalRandom on each call, so no Random is stored here or
 * shared across threads.
 */
package app.random.platform;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.random.BaseRandomSource;

public final class PlatformRandomSource extends BaseRandomSource {
    @Override // app.random.BaseRandomSource
    public final Random createRandom() {
        return ThreadLocalRandom.current();
    }
}
