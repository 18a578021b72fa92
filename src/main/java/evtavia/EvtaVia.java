/*
 * Gives RandomBase the calling thread's ThreadLocalRandom, so each thread draws from its own
 * generator; the Kotlin check throws if current() returned null.
 */
package evtavia;

import kotlin.jvm.internal.Intrinsics;

import randomsource.RandomBase;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import org.jetbrains.annotations.NotNull;

public final class EvtaVia extends RandomBase {
    @Override
    @NotNull
    public final Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
