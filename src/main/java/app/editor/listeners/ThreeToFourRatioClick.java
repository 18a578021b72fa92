/*
 * Click handler whose value 0.75 is 3 divided by 4; the editor, the clicked view and that value go
 * to ImageEditor.toggleCropRatio.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

public final class ThreeToFourRatioClick implements View.OnClickListener {
  public final ImageEditor editor;

  public ThreeToFourRatioClick(ImageEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onClick(View view) {
    // A 3:4 crop ratio (width to height).
    ImageEditor.toggleCropRatio(editor, view, 0.75f);
  }
}
