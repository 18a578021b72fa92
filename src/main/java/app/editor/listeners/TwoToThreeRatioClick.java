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
    // Scales by two thirds, passed as a float.
    ImageEditor.toggleCropRatio(editor, view, 0.6666667f);
  }
}
