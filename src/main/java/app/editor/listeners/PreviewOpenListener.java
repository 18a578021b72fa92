/*
 * Opens the preview (mode 3) from another mode. It unwinds to mode 0, shows the preview view with
 * the edit bitmap fitted to screen and scaling turned off, posts crop rectangle setup onto the
 * photo view's queue, then records mode 3.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;
import ru.quavilio.collage.customviews.ImageTransformAnimator;

public final class PreviewOpenListener implements View.OnClickListener {
  public final ImageEditor editor;

  public PreviewOpenListener(ImageEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onClick(View view) {
    ImageEditor imageEditor = editor;
    if (imageEditor.mode == 3) return;
    while (imageEditor.mode != 0) imageEditor.handleBack();
    imageEditor.binding.previewView.setVisibility(View.VISIBLE);
    imageEditor.binding.photoView.setImageBitmap(imageEditor.editBitmap);
    imageEditor.binding.photoView.setDisplayType(ImageTransformAnimator.DisplayType.FIT_TO_SCREEN);
    imageEditor.binding.photoView.setScaleEnabled(false);
    imageEditor.binding.photoView.post(new CropRectRunnable(imageEditor));
    imageEditor.setMode(3);
  }
}
