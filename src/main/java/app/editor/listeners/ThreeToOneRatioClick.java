/*
 * Click handler passing 3, that is 3 over 1, with the editor and the clicked view to
 * ImageEditor.toggleCropRatio.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

public final class ThreeToOneRatioClick implements View.OnClickListener {
  public final ImageEditor editor;

  public ThreeToOneRatioClick(ImageEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onClick(View view) {
    // A 3:1 crop ratio (width to height).
    ImageEditor.toggleCropRatio(editor, view, 3f);
  }
}
