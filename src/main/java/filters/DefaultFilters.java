/*
 * Holds seventeen colours, each fully opaque, as a boxed Integer array, so it can be passed where
 * an Integer[] is expected; the private constructor stops instances.
 */
package filters;

import android.graphics.Color;

/** The default colour palette of the paint, text and border swatches. */
public final class DefaultFilters {
    public static final Integer[] filters = {
            Color.WHITE, Color.BLACK, Color.GRAY, Color.LTGRAY, 0xFF795548, Color.RED, 0xFFFF9800, Color.YELLOW,
            0xFF8BC34A, Color.GREEN, 0xFF009688, Color.CYAN, 0xFF2196F3, Color.BLUE, 0xFF9C27B0, Color.MAGENTA,
            0xFFE91E63
    };

    private DefaultFilters() {
    }
}
