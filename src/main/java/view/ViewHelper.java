/*
 * Holds a shared per-view state map and a helper that sets a view's accessibility importance. The
 * map's weak keys let views be garbage-collected once nothing else refers to them.
 */
package view;

import android.view.View;

import java.util.WeakHashMap;

/**
 * View helpers; the state map holds views weakly.
 */
public final class ViewHelper {
    public static final WeakHashMap<View, ViewState> viewStates = new WeakHashMap<>();

    public static final class Impl {
        public static void setAccessibilityImportance(View view, int mode) {
            view.setImportantForAccessibility(mode);
        }
    }
}
