/*
 * Returns to the main tool row, hiding the shape and color panels. It sets colorTarget to -1, so
 * ColorConfirmListener would change no color until a picker is opened again.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.CollageViewer;

/** Resets the editor panels back to the main tool row. */
public final class ViewerResetClickListener implements View.OnClickListener {
  public final CollageViewer viewer;

  public ViewerResetClickListener(CollageViewer viewer) {
    this.viewer = viewer;
  }

  @Override
  public void onClick(View view) {
    CollageViewer viewer = this.viewer;
    viewer.controls.mainPanel.setVisibility(View.VISIBLE);
    viewer.controls.shapePanel.shapeView.setVisibility(View.GONE);
    viewer.controls.colorPanel.colorView.setVisibility(View.GONE);
    viewer.colorTarget = -1;
  }
}
