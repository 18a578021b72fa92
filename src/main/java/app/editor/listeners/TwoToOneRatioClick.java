/*
 * Click handler passing 2, that is 2 over 1, with the editor and the clicked view to
 * ImageEditor.toggleCropRatio.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

public final class TwoToOneRatioClick implements View.OnClickListener {
  public final ImageEditor editor;

  public TwoToOneRatioClick(ImageEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onClick(View view) {
    // A 2:1 crop ratio (width to height).
    ImageEditor.toggleCropRatio(editor, view, 2f);
  }
}
