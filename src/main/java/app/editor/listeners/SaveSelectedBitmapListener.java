/*
 * Records the selected shape, then passes a mutable copy of its bitmap to the crop callback,
 * leaving the collage's own bitmap in place. selectedShape is set back to -1 when no bitmap is
 * selected or the copy runs out of memory.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.view.View;

import app.collage.CollageView;
import ru.quavilio.collage.customviews.CollageViewer;

/** Hands a copy of the selected cell's bitmap to the crop callback. */
public final class SaveSelectedBitmapListener implements View.OnClickListener {
  public final CollageViewer viewer;

  public SaveSelectedBitmapListener(CollageViewer viewer) {
    this.viewer = viewer;
  }

  @Override
  public void onClick(View view) {
    CollageViewer viewer = this.viewer;
    CollageView cv = viewer.collageView;
    if (cv == null) return;
    viewer.selectedShape = cv.getSelectedShape();
    try {
      Bitmap original = viewer.collageView.getSelectedBitmap();
      if (original == null) {
        viewer.selectedShape = -1;
        return;
      }
      if (viewer.cropCallback != null) {
        viewer.cropCallback.onCropped(original.copy(original.getConfig(), true));
      }
    } catch (OutOfMemoryError error) {
      // Out of memory on the copy is absorbed here, and the callback is not called.
      viewer.selectedShape = -1;
    }
  }
}
