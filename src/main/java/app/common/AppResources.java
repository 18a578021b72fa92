/*
 * Static wrappers over ContextCompat for permission checks, colours and drawables, so callers need
 * no API-level branching; the nested DrawableLoader holds the drawable call.
 */
package app.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Permission, colour and drawable look-ups through the compat library. */
public final class AppResources {
    /** Kept for the callers that read it; nothing is stored here. */
    public static Object sharedObject;

    /**
     * Private constructor: only the static members are meant to be used.
     */
    private AppResources() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * Returns the resolved colour int for the resource, not the resource id itself.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static final class DrawableLoader {
        private DrawableLoader() {
        }

        public static Drawable load(Context context, int drawableRes) {
            return ContextCompat.getDrawable(context, drawableRes);
        }
    }
}
