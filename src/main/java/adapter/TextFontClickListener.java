/*
 * Applies a tapped font to the editor's text view, except for a subscription font while locked,
 * where it calls MainActivity.updatePriceLabels instead. The lock test matches the one
 * TextFontAdapter uses for the badge, so the badge shows exactly when a tap will not apply the
 * font.
 */
package adapter;

import android.graphics.Typeface;
import android.view.View;

import app.dialog.PrefsStore;
import app.dialog.UnlockedItems;
import app.editor.listeners.ImageEditorFontCallback;

import callbacks.EditorCallback;

import ru.quavilio.collage.activity.MainActivity;
import ru.quavilio.collage.model.TextFontItem;

public final class TextFontClickListener implements View.OnClickListener {

    public final TextFontItem item;
    public final TextFontAdapter.FontListener listener;
    public final Typeface typeface;

    public TextFontClickListener(TextFontItem item, TextFontAdapter.FontListener listener, Typeface typeface) {
        this.item = item;
        this.listener = listener;
        this.typeface = typeface;
    }

    @Override
    public final void onClick(View view) {
        if (item.isSub()) {
            // Locked font: notify the activity instead of applying it
            if (!PrefsStore.instance.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false) && !UnlockedItems.instance.loaded) {
                EditorCallback cb = ((ImageEditorFontCallback) listener).editor.callback;
                // With no editor callback a locked tap does nothing; otherwise the callback must
                // be a MainActivity.EditorListener.
                if (cb != null) {
                    MainActivity.updatePriceLabels(((MainActivity.EditorListener) cb).mainActivity);
                }
            } else {
                ((ImageEditorFontCallback) listener).editor.binding.textView.setTypeface(typeface);
            }
        } else {
            ((ImageEditorFontCallback) listener).editor.binding.textView.setTypeface(typeface);
        }
    }
}
