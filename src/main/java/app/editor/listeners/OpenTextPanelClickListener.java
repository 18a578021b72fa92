/*
 * Opens the color panel for text coloring: selectedTextIndex 1 makes the color callbacks target
 * the text preview, and INVISIBLE keeps the bottom bar's layout space while it is hidden.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

public final class OpenTextPanelClickListener implements View.OnClickListener {

    private final ImageEditor editor;

    public OpenTextPanelClickListener(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        ImageEditor e = editor;
        e.binding.bottomBar.setVisibility(View.INVISIBLE);
        e.selectedTextIndex = 1;
        e.binding.colorPanel.colorPanelContainer.setVisibility(View.VISIBLE);
    }
}
