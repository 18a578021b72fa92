package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

public final class ImageEditorSecondModeClick implements View.OnClickListener {
    public final ImageEditor editor;

    public ImageEditorSecondModeClick(ImageEditor editor) {
        this.editor = editor;
    }

    /**
     * Mirror of the first-mode click: selects off, clears on, and sets textMode false.
     */
    @Override
    public final void onClick(View v) {
        final ImageEditor e = editor;
        e.binding.modeLayout.btnOff.setSelected(true);
        e.binding.modeLayout.btnOn.setSelected(false);
        e.textMode = false;
    }
}
