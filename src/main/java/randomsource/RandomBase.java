/*
 * Forwards both RandomSource draws to the Random that getRandom returns, calling it anew on every
 * draw so subclasses can supply a generator per call or thread.
 */
package randomsource;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

abstract public class RandomBase extends RandomSource {
    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public final int nextIntBelow(int bound) {
        return getRandom().nextInt(bound);
    }

    @NotNull
    public abstract Random getRandom();
}
