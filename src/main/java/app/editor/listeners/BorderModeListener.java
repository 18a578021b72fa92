/*
 * Switches the collage border panel between solid and gradient modes when the radio group's
 * checked button changes. It shows one mode view, hides the other, then repaints the border from
 * the matching color source. Any other checked id leaves everything unchanged.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.RadioGroup;

import ru.quavilio.collage.customviews.CollageViewer;
import ru.quavilio.collage_photo_editor.R;

/** Border mode radio listener. */
public final class BorderModeListener implements RadioGroup.OnCheckedChangeListener {
  public final CollageViewer viewer;

  public BorderModeListener(CollageViewer viewer) {
    this.viewer = viewer;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    CollageViewer viewer = this.viewer;
    if (checkedId == R.id.rbBorderColor) {
        viewer.controls.borderModePanel.solidModeView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the hidden view's layout space, unlike GONE.
        viewer.controls.borderModePanel.gradientModeView.setVisibility(View.INVISIBLE);
        viewer.refreshBorder();
    } else if (checkedId == R.id.rbBorderGradient) {
        viewer.controls.borderModePanel.solidModeView.setVisibility(View.INVISIBLE);
        viewer.controls.borderModePanel.gradientModeView.setVisibility(View.VISIBLE);
        CollageViewer.applyColors(viewer);
    }
  }
}
