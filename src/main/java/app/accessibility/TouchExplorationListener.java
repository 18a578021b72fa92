/*
 * Reacts to touch-exploration changes by setting whether the icon view in the host's text field
 * holder is important for accessibility, and only when that holder's text view takes no input.
 * Equality and hashing both use the host alone, so a listener created again for the same host
 * matches the one registered earlier.
 */
package app.accessibility;

import android.text.InputType;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import binding.ViewDataSource;

import java.util.WeakHashMap;

import view.ViewHelper;
import view.ViewState;

import textfield.TextFieldHolder;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final ViewHost host;

    public TouchExplorationListener(ViewHost host) {
        this.host = host;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchExplorationListener)) {
            return false;
        }
        final TouchExplorationListener listener = (TouchExplorationListener) obj;
        return this.host.equals(listener.host);
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        // The casts assume the host is a ViewDataSource whose source is a TextFieldHolder; any
        // other host throws ClassCastException here.
        TextFieldHolder holder = (TextFieldHolder) ((ViewDataSource) host).source;
        if (holder.textView != null) {
            // TYPE_NULL marks a text view that takes no typed input; editable fields keep their
            // icon unchanged.
            boolean hasText = holder.textView.getInputType() != InputType.TYPE_NULL;
            if (!hasText) {
                // With exploration on, the icon is hidden from accessibility (NO); with it off,
                // the icon is exposed again (YES).
                int mode = enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES;
                // Reads the helper's static map so it is initialized before the call below.
                WeakHashMap<View, ViewState> viewStates = ViewHelper.viewStates;
                ViewHelper.Impl.setAccessibilityImportance(holder.iconView, mode);
            }
        }
    }

    @Override
    public int hashCode() {
        return host.hashCode();
    }
}
