/*
 * Commits the picker's color to whichever slot colorTarget names, then returns the panels to the
 * main row. Target 0 sets the border color and rotates it into the persisted recent-colors list.
 * Targets 1 and 2 set the gradient start and end colors, and any other value changes no color.
 */
package app.editor.listeners;

import android.view.View;

import app.dialog.PrefsStore;
import ru.quavilio.collage.customviews.CollageViewer;

/** Applies current color selection. */
public final class ColorConfirmListener implements View.OnClickListener {
  public final CollageViewer viewer;

  public ColorConfirmListener(CollageViewer viewer) {
    this.viewer = viewer;
  }

  @Override
  public void onClick(View view) {
    CollageViewer viewer = this.viewer;
    int newColor = viewer.controls.colorPanel.colorPicker.getColor();
    viewer.controls.mainPanel.setVisibility(View.VISIBLE);
    viewer.controls.shapePanel.shapeView.setVisibility(View.GONE);
    viewer.controls.colorPanel.colorView.setVisibility(View.GONE);
    switch (viewer.colorTarget) {
      case 0:
        if (viewer.collageView != null) viewer.collageView.setBorderColor(newColor);
        // Pushes the new color to the front and drops the oldest, keeping the list length: [a, b,
        // c] with x becomes [x, a, b].
        viewer.borderColors.add(0, newColor);
        viewer.borderColors.remove(viewer.borderColors.size() - 1);
        PrefsStore.instance.putIntList("PREF_BORDER_COLORS", viewer.borderColors);
        viewer.refreshBorder();
        break;
      case 1:
        viewer.gradientStartColor = newColor;
        CollageViewer.applyColors(viewer);
        break;
      case 2:
        viewer.gradientEndColor = newColor;
        CollageViewer.applyColors(viewer);
        break;
    }
    viewer.colorTarget = -1;
  }
}
