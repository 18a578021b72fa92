package evtavia;

import d6.f_2;

import randomsource.RandomBase;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import org.jetbrains.annotations.NotNull;

public final class EvtaVia extends RandomBase {
    @Override
    @NotNull
    public final Random getRandom() {
        // Fetched on every call, so each calling thread gets its own generator.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        f_2.c(current, "current()");
        return current;
    }
}
