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
    // Scales by one and a half.
    ImageEditor.toggleCropRatio(editor, view, 1.5f);
  }
}
