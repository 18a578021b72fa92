/*
 * Click handler that only sets its CollageViewer to mode 1; the clicked view is ignored and the
 * viewer holds the mode itself.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.CollageViewer;

public final class CollageViewerColorsClick implements View.OnClickListener {
    public final CollageViewer viewer;

    public CollageViewerColorsClick(CollageViewer viewer) {
        this.viewer = viewer;
    }

    /**
     * Enters mode 1; on apply, the colour panel's checked button decides what gets stored.
     */
    @Override
    public final void onClick(View v) {
        viewer.setMode(1);
    }
}
