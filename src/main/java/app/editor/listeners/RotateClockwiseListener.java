/*
 * Adds 90 to the angle seek bar's progress, wrapping into 0 to 359: 270 gives 360, stored as 0,
 * and 300 gives 390, stored as 30. The bar's progress is the only state changed here.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

public final class RotateClockwiseListener implements View.OnClickListener {
  public final ImageEditor editor;

  public RotateClockwiseListener(ImageEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onClick(View view) {
    ImageEditor imageEditor = editor;
    int angle = imageEditor.binding.rotatePanel.angleSeekBar.getProgress() + 90;
    if (angle == 360 || angle == 0) {
      imageEditor.binding.rotatePanel.angleSeekBar.setProgress(0);
    } else {
      if (angle > 360) imageEditor.binding.rotatePanel.angleSeekBar.setProgress(angle - 360);
      else imageEditor.binding.rotatePanel.angleSeekBar.setProgress(angle);
    }
  }
}
