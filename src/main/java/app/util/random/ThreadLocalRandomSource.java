/*
 * Kotlin Random backed by the current thread's ThreadLocalRandom, so each thread draws from its
 * own generator without shared state.
 */
package app.util.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {
    @Override
    public int nextInt(int origin, int bound) {
        // The bound is exclusive and must exceed the origin, or ThreadLocalRandom throws
        // IllegalArgumentException; for example, origin 1 and bound 7 yield 1 to 6.
        return ThreadLocalRandom.current().nextInt(origin, bound);
    }

    @Override
    public long nextLong(long origin, long bound) {
        return ThreadLocalRandom.current().nextLong(origin, bound);
    }

    @Override
    public long nextLong(long bound) {
        return ThreadLocalRandom.current().nextLong(bound);
    }

    @Override
    public Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }
}
