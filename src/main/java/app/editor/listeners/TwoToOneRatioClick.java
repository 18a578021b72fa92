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
    // Scales by a factor of two.
    ImageEditor.toggleCropRatio(editor, view, 2f);
  }
}
