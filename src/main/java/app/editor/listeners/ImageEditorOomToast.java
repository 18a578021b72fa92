/*
 * Shows the long out-of-memory toast with the editor's context. Toast needs a thread with a
 * looper, such as the UI thread, to run on.
 */
package app.editor.listeners;

import android.widget.Toast;

import ru.quavilio.collage.customviews.ImageEditor;
import ru.quavilio.collage_photo_editor.R;

public final class ImageEditorOomToast implements Runnable {
    public final ImageEditor editor;

    public ImageEditorOomToast(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        Toast.makeText(editor.getContext(), R.string.oom_error, Toast.LENGTH_LONG).show();
    }
}
