/*
 * Ends text editing by calling finishTextEditing with true, whereas the mode action button in mode
 * 4 passes false.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

/** Listener for the confirm/OK button. */

public final class ConfirmClickListener implements View.OnClickListener {

    private final ImageEditor editor;

    public ConfirmClickListener(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        ImageEditor e = editor;
        e.finishTextEditing(true);
    }
}
