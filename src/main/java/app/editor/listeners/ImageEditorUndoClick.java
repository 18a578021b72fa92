package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

public final class ImageEditorUndoClick implements View.OnClickListener {
    public final ImageEditor editor;

    public ImageEditorUndoClick(ImageEditor editor) {
        this.editor = editor;
    }

    /**
     * Takes back the last stroke of the drawing view.
     */
    @Override
    public final void onClick(View v) {
        editor.binding.drawingView.undo();
    }
}
