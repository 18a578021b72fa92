/*
 * Toggles a 4:3 crop ratio; 1.3333334F is the float nearest 4/3 and is passed with the clicked
 * view to ImageEditor.toggleCropRatio.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

public final class FourThreeRatioClickListener implements View.OnClickListener {

    private final ImageEditor editor;

    public FourThreeRatioClickListener(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        ImageEditor.toggleCropRatio(editor, view, 1.3333334F);
    }
}
