/*
 * Click handler that writes both halves of the editor's on/off toggle and its textMode flag in one
 * step, so the buttons and the flag agree after each click.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

public final class ImageEditorColorBackgroundClick implements View.OnClickListener {
    public final ImageEditor editor;

    public ImageEditorColorBackgroundClick(ImageEditor editor) {
        this.editor = editor;
    }

    /**
     * Mirror of ImageEditorColorTextClick: selects off, clears on, and sets textMode false.
     */
    @Override
    public final void onClick(View v) {
        final ImageEditor e = editor;
        e.binding.modeLayout.btnOff.setSelected(true);
        e.binding.modeLayout.btnOn.setSelected(false);
        e.textMode = false;
    }
}
