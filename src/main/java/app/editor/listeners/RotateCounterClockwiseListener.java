/*
 * Subtracts 90 from the angle seek bar's progress and wraps negatives up by 360: 0 gives -90,
 * stored as 270, 90 gives 0, and 200 gives 110. Only the bar's progress is changed.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

public final class RotateCounterClockwiseListener implements View.OnClickListener {
  public final ImageEditor editor;

  public RotateCounterClockwiseListener(ImageEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onClick(View view) {
    ImageEditor imageEditor = editor;
    int angle = imageEditor.binding.rotatePanel.angleSeekBar.getProgress() - 90;
    if (angle == 360 || angle == 0) {
      imageEditor.binding.rotatePanel.angleSeekBar.setProgress(0);
    } else {
      if (angle < 0) imageEditor.binding.rotatePanel.angleSeekBar.setProgress(angle + 360);
      else imageEditor.binding.rotatePanel.angleSeekBar.setProgress(angle);
    }
  }
}
