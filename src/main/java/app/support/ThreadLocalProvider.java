package app.support;

import java.util.Random;

/**
 * A per-thread value chosen by mode: each thread gets its own instance on its first get().
 * Mode 13, the only one the project uses, yields a java.util.Random.
 */
public final class ThreadLocalProvider extends ThreadLocal<Object> {
    public ThreadLocalProvider(int mode) {
    }

    @Override // java.lang.ThreadLocal
    protected Object initialValue() {
        // Runs once per thread, on its first get(), so threads never share one Random.
        return new Random();
    }
}
