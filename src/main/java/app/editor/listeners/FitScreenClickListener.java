/*
 * Switches the editor into mode 5: any other mode is first backed out to 0, then the image is
 * fitted to the screen with scaling disabled and a hint shown. A click while already in mode 5
 * does nothing.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;
import ru.quavilio.collage.customviews.ImageTransformAnimator;

public final class FitScreenClickListener implements View.OnClickListener {

    private final ImageEditor editor;

    public FitScreenClickListener(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        ImageEditor e = editor;
        int mode = e.mode;
        if (mode != 5) {
            if (mode != 0) {
                while (e.mode != 0) e.handleBack();
            }
            e.binding.imageTransform.setDisplayType(ImageTransformAnimator.DisplayType.FIT_TO_SCREEN);
            e.binding.imageTransform.setScaleEnabled(false);
            e.binding.fitScreenHint.setVisibility(View.VISIBLE);
            e.setMode(5);
        }
    }
}
