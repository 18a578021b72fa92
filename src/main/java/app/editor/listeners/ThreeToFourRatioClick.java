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
    // Scales by three quarters of the current size.
    ImageEditor.toggleCropRatio(editor, view, 0.75f);
  }
}
