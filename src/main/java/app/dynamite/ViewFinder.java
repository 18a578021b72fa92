/*
 * Generic lookup that returns findViewById's result cast to the caller's type; a mismatched type
 * fails where the caller uses the result.
 */
package app.dynamite;

import android.view.View;

/** Finds a view among the descendants of a parent, as the generated bindings do. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The first descendant of parent (or parent itself) with the id, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChild(int id, View parent) {
        return (T) parent.findViewById(id);
    }
}
