/*
 * A stateless Serializable source that forwards every call to the shared default source.
 */
package app.random;

import java.io.Serializable;

public final class SerializableRandomSource extends RandomHolder implements Serializable {
    @Override // app.random.RandomHolder
    public final int nextInt(int bound) {
        return RandomHolder.defaultRandom.nextInt(bound);
    }
}
