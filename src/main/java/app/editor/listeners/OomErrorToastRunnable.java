/*
 * Shows the out-of-memory message as a long toast, reaching the editor's context through the
 * filter callback's editor field when run.
 */
package app.editor.listeners;

import android.content.Context;
import android.widget.Toast;

import ru.quavilio.collage_photo_editor.R;

public final class OomErrorToastRunnable implements Runnable {

    private final ImageEditorFilterCallback editor;

    public OomErrorToastRunnable(ImageEditorFilterCallback editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        Context ctx = editor.editor.getContext();
        Toast.makeText(ctx, R.string.oom_error, Toast.LENGTH_LONG).show();
    }
}
