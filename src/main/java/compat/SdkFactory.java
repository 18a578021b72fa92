/*
 * Picks the RandomSource implementation that this platform factory returns. The choice depends on
 * the Android API level, which the nested SdkVersion holder reads once by reflection when the
 * class loads. Level 34 or higher, or no readable level at all, selects EvtaVia; anything lower
 * selects StoredRandom.
 */
package compat;

import platform.PlatformFactory;
import randomsource.RandomSource;
import randomsource.StoredRandom;
import evtavia.EvtaVia;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SdkFactory extends PlatformFactory {
    @Override
    @NotNull
    public final RandomSource createEngine() {
        // For example, sdkInt 33 returns a StoredRandom and sdkInt 34 returns an EvtaVia.
        Integer sdkInt = SdkVersion.sdkInt;
        // An unknown SDK level (not running on Android) is treated like API 34+
        boolean canUseGetRandom = sdkInt == null ? true : sdkInt >= 34;
        return canUseGetRandom
                ? new EvtaVia()
                : new StoredRandom();
    }
    public static final class SdkVersion {
        @Nullable
        public static final Integer sdkInt;
        static {
            Integer value;
            try {
                // Looking the class up by name lets this load where android.os is absent. Catching
                // Throwable turns a missing class, a missing field or an access failure into null.
                Class cls = Class.forName("android.os.Build$VERSION");
                Field field = cls.getField("SDK_INT");
                Object object = field.get(null);
                value = object instanceof Integer ? (Integer) object : null;
            } catch (Throwable ignored) {
                value = null;
            }
            // A zero or negative level counts as unknown, so createEngine falls back to EvtaVia.
            sdkInt = value != null && value > 0 ? value : null;
        }
    }
}
