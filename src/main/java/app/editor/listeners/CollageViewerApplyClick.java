/*
 * Handles the collage viewer's apply button according to the viewer's current mode. In mode -1 it
 * queues the collage save. In modes 0 and 1 it returns the viewer to mode -1, and mode 1 first
 * either copies the border color out of the collage view or pushes the viewer's gradient colors
 * into it.
 */
package app.editor.listeners;

import android.view.View;

import app.collage.CollageView;
import ru.quavilio.collage.customviews.CollageViewer;
import ru.quavilio.collage_photo_editor.R;

public final class CollageViewerApplyClick implements View.OnClickListener {
    public final CollageViewer viewer;

    public CollageViewerApplyClick(CollageViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onClick(View v) {
        CollageViewer c = viewer;
        // Any mode other than -1, 0 or 1 falls through the switch and does nothing.
        switch (c.mode) {
            case -1:
                // The save is posted to the container's queue rather than run here, so it runs
                // later on the UI thread and reads the container's size at that time.
                c.controls.collageContainer.post(new CollageViewerSaveRunnable(c));
                return;
            case 0:
                c.setMode(-1);
                return;
            case 1:
                if (c.controls.borderModePanel.colorTypeGroup.getCheckedRadioButtonId() == R.id.rbBorderColor) {
                    CollageView c2 = c.collageView;
                    if (c2 != null) {
                        // With no collage view, the stored border color is left unchanged, but the
                        // mode still resets.
                        c.borderColor = c2.getBorderColor();
                    }
                    c.setMode(-1);
                    return;
                }
                CollageView c3 = c.collageView;
                if (c3 != null) {
                    int i = c.gradientStartColor;
                    int j = c.gradientEndColor;
                    // With solidBackground false, the gradient paint is used, as the save code
                    // also shows. postInvalidate asks for a redraw and may be called off the UI
                    // thread.
                    c3.solidBackground = false;
                    c3.gradientStartColor = i;
                    c3.gradientEndColor = j;
                    c3.postInvalidate();
                }
                c.setMode(-1);
        }
    }
}
