/*
 * Serves each bounded random int from whatever Random the subclass supplies on that call.
 */
package app.random;

import java.util.Random;

public abstract class BaseRandomSource extends RandomHolder {
    public abstract Random createRandom();

    @Override // app.random.RandomHolder
    public final int nextInt(int bound) {
        return createRandom().nextInt(bound);
    }
}
