/*
 * Shows only the color picker panel, hiding the main and shape panels. It sets colorTarget to 2,
 * which ColorConfirmListener applies as the gradient end color before repainting the colors.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.CollageViewer;

/** Opens the color picker for the shape color. */
public final class ViewerShapeModeListener implements View.OnClickListener {
  public final CollageViewer viewer;

  public ViewerShapeModeListener(CollageViewer viewer) {
    this.viewer = viewer;
  }

  @Override
  public void onClick(View view) {
    CollageViewer viewer = this.viewer;
    viewer.colorTarget = 2;
    viewer.controls.mainPanel.setVisibility(View.GONE);
    viewer.controls.shapePanel.shapeView.setVisibility(View.GONE);
    viewer.controls.colorPanel.colorView.setVisibility(View.VISIBLE);
  }
}
