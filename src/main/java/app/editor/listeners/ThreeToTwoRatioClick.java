/*
 * Click handler passing 1.5, that is 3 over 2, with the editor and the clicked view to
 * ImageEditor.toggleCropRatio.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

public final class ThreeToTwoRatioClick implements View.OnClickListener {
  public final ImageEditor editor;

  public ThreeToTwoRatioClick(ImageEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onClick(View view) {
    // A 3:2 crop ratio (width to height).
    ImageEditor.toggleCropRatio(editor, view, 1.5f);
  }
}
