/*
 * Wraps ResourcesCompat.getFont in a static call, so callers load a font by resource id; the
 * private constructor keeps the class from being instantiated.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** Loads a font resource; a missing font throws Resources.NotFoundException. */
public final class FontLoader {
    private FontLoader() {
    }

    public static Typeface getFont(Context context, int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }
}
