/*
 * Click handler for the 1:2 button; 0.5 is width over height, so a crop 100 wide would be 200
 * tall. ImageEditor.toggleCropRatio does the work.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

public final class OneToTwoRatioClick implements View.OnClickListener {
    public final ImageEditor editor;

    public OneToTwoRatioClick(ImageEditor editor) {
        this.editor = editor;
    }

    /**
     * Uses the fixed value 0.5 on each click and passes the clicked view along.
     */
    @Override
    public final void onClick(View v) {
        ImageEditor.toggleCropRatio(editor, v, 0.5f);
    }
}
