/*
 * Click handler that hands the editor, the clicked view and a fixed ratio to the static
 * ImageEditor.toggleCropRatio, which does the work.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

public final class OneToThreeRatioClick implements View.OnClickListener {
  public final ImageEditor editor;

  public OneToThreeRatioClick(ImageEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onClick(View view) {
    // A 1:3 crop ratio (width to height).
    ImageEditor.toggleCropRatio(editor, view, 0.33333334f);
  }
}
