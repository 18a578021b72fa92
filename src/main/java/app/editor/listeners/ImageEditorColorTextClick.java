/*
 * Click handler that sets textMode to true together with the toggle buttons; the background click
 * sets the same three values the other way round.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

public final class ImageEditorColorTextClick implements View.OnClickListener {
    public final ImageEditor editor;

    public ImageEditorColorTextClick(ImageEditor editor) {
        this.editor = editor;
    }

    /**
     * Selects the on button and clears the off one, so exactly one of the pair shows selected.
     */
    @Override
    public final void onClick(View v) {
        final ImageEditor e = editor;
        e.binding.modeLayout.btnOff.setSelected(false);
        e.binding.modeLayout.btnOn.setSelected(true);
        e.textMode = true;
    }
}
