/*
 * Stores the collage's selected shape index in the viewer before opening the add-collage dialog,
 * so the index is in place while the dialog is shown. Nothing happens without a collage view.
 */
package app.editor.listeners;

import android.view.View;

import app.collage.CollageView;
import app.dialog.DialogManager;
import ru.quavilio.collage.customviews.CollageViewer;

/** Remembers the selected shape and shows the add dialog. */
public final class ShapeSelectListener implements View.OnClickListener {
  public final CollageViewer viewer;

  public ShapeSelectListener(CollageViewer viewer) {
    this.viewer = viewer;
  }

  @Override
  public void onClick(View view) {
    CollageView cv = viewer.collageView;
    if (cv == null) return;
    viewer.selectedShape = cv.getSelectedShape();
    DialogManager.getInstance().showAddCollageDialog(viewer.getContext());
  }
}
