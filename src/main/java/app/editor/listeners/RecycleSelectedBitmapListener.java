/*
 * Clears the selected collage cell. It frees the cell's bitmap and the matching shape's image,
 * zeroes that shape's image size, tells the listener, drops the selection and schedules a redraw.
 * Nothing happens without a collage view or a selection.
 */
package app.editor.listeners;

import android.view.View;

import app.collage.CollageShape;
import app.collage.CollageLayout;
import app.collage.CollageView;
import ru.quavilio.collage.customviews.CollageViewer;

/** Removes the selected cell's bitmap from the collage. */
public final class RecycleSelectedBitmapListener implements View.OnClickListener {
  public final CollageViewer viewer;

  public RecycleSelectedBitmapListener(CollageViewer viewer) {
    this.viewer = viewer;
  }

  @Override
  public void onClick(View view) {
    CollageView cv = viewer.collageView;
    if (cv == null) return;
    int idx = cv.selectedIndex;
    if (idx != -1) {
      // The bitmap is recycled then nulled, so later draws see an empty cell rather than a
      // recycled bitmap.
      cv.bitmaps[idx].recycle();
      cv.bitmaps[idx] = null;
      // Assumes a CollageLayout whose shapes are indexed like bitmaps.
      CollageLayout tpl = cv.templates.get(cv.templateIndex);
      CollageShape p = tpl.shapes[idx];
      if (p.image != null) {
        p.image.recycle();
        p.image = null;
        p.imageHeight = 0;
        p.imageWidth = 0;
      }
      if (cv.listener != null) cv.listener.onBitmapRemoved();
      cv.selectedIndex = -1;
      cv.postInvalidate();
    }
  }
}
