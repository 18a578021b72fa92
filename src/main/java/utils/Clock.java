package utils;

/**
 * A time source.
 */
public interface Clock {
    /**
     * Lets callers use any time source in place of the system clock.
     */
    long nanoTime();

    long currentTimeMillis();

    long elapsedRealtime();
}
