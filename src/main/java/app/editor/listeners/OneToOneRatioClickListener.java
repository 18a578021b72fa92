/*
 * Toggles a 1:1 crop ratio by passing 1.0F with the clicked view to ImageEditor.toggleCropRatio.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

public final class OneToOneRatioClickListener implements View.OnClickListener {

    private final ImageEditor editor;

    public OneToOneRatioClickListener(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        ImageEditor.toggleCropRatio(editor, view, 1.0F);
    }
}
