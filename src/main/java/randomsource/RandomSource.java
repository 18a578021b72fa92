/*
 * An abstract integer source with two shared instances: PLATFORM, built once through
 * compat.SdkFactory during class initialization, and DEFAULT, which forwards every draw to
 * PLATFORM.
 */
package randomsource;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

abstract public class RandomSource {
    @NotNull
    public static final DefaultRandomSource DEFAULT;

    @NotNull
    public static final RandomSource PLATFORM;

    static {
        // DEFAULT is built before PLATFORM is assigned; that order is harmless because DEFAULT
        // reads PLATFORM only when a draw is made.
        DEFAULT = new DefaultRandomSource(0);
        PLATFORM = new compat.SdkFactory().createEngine();
    }

    public abstract int nextInt();

    public abstract int nextIntBelow(int bound);

    public static final class DefaultRandomSource extends RandomSource implements Serializable {
        public DefaultRandomSource(int i) {}

        @Override
        public final int nextInt() {
            return PLATFORM.nextInt();
        }

        @Override
        public final int nextIntBelow(int bound) {
            return PLATFORM.nextIntBelow(bound);
        }
    }
}
