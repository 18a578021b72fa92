/*
 * Ignored in mode 4; otherwise backs the editor out to mode 0 so no other mode stays active, then
 * shows the text bubble dialog.
 */
package app.editor.listeners;

import android.view.View;

import app.dialog.DialogManager;
import ru.quavilio.collage.customviews.ImageEditor;

public final class StoreClickListener implements View.OnClickListener {

    private final ImageEditor editor;

    public StoreClickListener(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        ImageEditor e = editor;
        if (e.mode == 4) return;
        while (e.mode != 0) e.handleBack();
        DialogManager.getInstance().showTextBubbleDialog(e.getContext());
    }
}
