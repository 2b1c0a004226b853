/*
 * Draws its Random from a ThreadLocalProvider field and casts what get returns, so any other type
 * fails with ClassCastException.
 */
package app.random;

import app.support.ThreadLocalProvider;

import java.util.Random;

public final class CachedRandomSource extends BaseRandomSource {
    public final ThreadLocalProvider randomCache = new ThreadLocalProvider(13);

    @Override // app.random.BaseRandomSource
    public final Random createRandom() {
        return (Random) this.randomCache.get();
    }
}
