/*
 * Passes the size seek bar's progress straight to the collage view as its collage size. Only moves
 * made by the user count, and nothing happens while no collage view is attached.
 */
package app.editor.listeners;

import android.widget.SeekBar;

import app.collage.CollageView;
import ru.quavilio.collage.customviews.CollageViewer;

public final class CollageViewerSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final CollageViewer viewer;

    public CollageViewerSizeListener(CollageViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls to setProgress from code arrive with fromUser false and are ignored, so setting
        // the bar's position does not resize the collage again.
        if (fromUser) {
            CollageView c = viewer.collageView;
            if (c != null) {
                c.setCollageSize(progress);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        //stub
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        //stub
    }
}
