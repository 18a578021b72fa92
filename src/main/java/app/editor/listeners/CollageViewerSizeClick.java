/*
 * Click handler that only sets its CollageViewer to mode 0, ignoring the clicked view; mode 1
 * belongs to the colours click.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.CollageViewer;

public final class CollageViewerSizeClick implements View.OnClickListener {
    public final CollageViewer viewer;

    public CollageViewerSizeClick(CollageViewer viewer) {
        this.viewer = viewer;
    }

    /**
     * Enters mode 0; the apply button later returns the viewer to mode -1.
     */
    @Override
    public final void onClick(View v) {
        viewer.setMode(0);
    }
}
