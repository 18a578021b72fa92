/*
 * Click handler passing 2 over 3, rounded to float as 0.6666667, with the editor and the clicked
 * view to ImageEditor.toggleCropRatio.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

public final class TwoToThreeRatioClick implements View.OnClickListener {
  public final ImageEditor editor;

  public TwoToThreeRatioClick(ImageEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onClick(View view) {
    // A 2:3 crop ratio (width to height).
    ImageEditor.toggleCropRatio(editor, view, 0.6666667f);
  }
}
