/*
 * Switches the editor into text mode (mode 2). It is ignored with no edit bitmap or when already
 * in that mode; otherwise it unwinds to mode 0, sets mode 2 and posts a reset runnable to the
 * rotate container.
 */
package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

public final class TextModeListener implements View.OnClickListener {
  public final ImageEditor editor;

  public TextModeListener(ImageEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onClick(View view) {
    ImageEditor imageEditor = editor;
    if (imageEditor.editBitmap == null) return;
    if (imageEditor.mode == 2) return;
    while (imageEditor.mode != 0) imageEditor.handleBack();
    imageEditor.setMode(2);
    imageEditor.binding.rotatePanel.rotateContainer.post(new ImageEditorResetRunnable(imageEditor));
  }
}
