/*
 * Takes its generator from the RandomStorage field on every draw and casts the stored object to
 * Random; the Kotlin check throws if get() returns null.
 */
package randomsource;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

public final class StoredRandom extends RandomBase {

    @NotNull
    public final RandomStorage storage = new RandomStorage();

    @Override
    @NotNull
    public final Random getRandom() {
        Object value = this.storage.get();
        Intrinsics.checkNotNullExpressionValue(value, "implStorage.get()");
        return (Random) value;
    }
}
