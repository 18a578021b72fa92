/*
 * Gives each thread its own Random, so threads never contend for one generator.
 */
package randomsource;

import java.util.Random;

/**
 * Holds one Random per thread, created on the thread's first get().
 */
public final class RandomStorage extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
