/*
 * Holds one process-wide AtomicReference whose Boolean starts as null.
 */
package cynenex;

import java.util.concurrent.atomic.AtomicReference;

@Deprecated
public final class SplitStateHolder {
    public static final AtomicReference<Boolean> splitsMissing = new AtomicReference<>(null);
}
