/*
 * Cancels the color panel without saving: the bottom bar comes back only if a text or paint target
 * (1 or 0) was active, then the target is reset to -1 and the panel hidden.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

/** Listener for the color picker close/cancel button. */

public final class ColorPanelCloseListener implements View.OnClickListener {

    private final ImageEditor editor;

    public ColorPanelCloseListener(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        ImageEditor e = editor;
        if (e.selectedTextIndex == 1) {
            e.binding.bottomBar.setVisibility(View.VISIBLE);
        } else if (e.selectedTextIndex == 0) {
            e.binding.bottomBar.setVisibility(View.VISIBLE);
        }
        e.selectedTextIndex = -1;
        e.binding.colorPanel.colorPanelContainer.setVisibility(View.GONE);
    }
}
