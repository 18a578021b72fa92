/*
 * Turns the frame view's frame off or on from the frame radio group. Any other checked id,
 * including -1 when the group is cleared, leaves the frame as it is.
 */
package app.editor.listeners;

import android.widget.RadioGroup;

import ru.quavilio.collage.customviews.ImageEditor;
import ru.quavilio.collage_photo_editor.R;

public final class ImageEditorFrameListener implements RadioGroup.OnCheckedChangeListener {

    public final ImageEditor editor;

    public ImageEditorFrameListener(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        ImageEditor c = editor;
        if (checkedId == R.id.rbFrameNo) {
            c.binding.frameView.setFrame(false);
        } else if(checkedId == R.id.rbFrameYes) {
            c.binding.frameView.setFrame(true);
        }
    }
}
