/*
 * Shows only the color picker panel, hiding the main and shape panels. It sets colorTarget to 0,
 * which ColorConfirmListener applies as the border color and adds to the recent border colors.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.CollageViewer;

/** Opens the color picker for the border color. */
public final class ViewerBorderModeListener implements View.OnClickListener {
  public final CollageViewer viewer;

  public ViewerBorderModeListener(CollageViewer viewer) {
    this.viewer = viewer;
  }

  @Override
  public void onClick(View view) {
    CollageViewer viewer = this.viewer;
    viewer.colorTarget = 0;
    viewer.controls.mainPanel.setVisibility(View.GONE);
    viewer.controls.shapePanel.shapeView.setVisibility(View.GONE);
    viewer.controls.colorPanel.colorView.setVisibility(View.VISIBLE);
  }
}
