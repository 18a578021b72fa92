package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

public final class OneToThreeRatioClick implements View.OnClickListener {
  public final ImageEditor editor;

  public OneToThreeRatioClick(ImageEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onClick(View view) {
    // Scales by one third, passed as a float.
    ImageEditor.toggleCropRatio(editor, view, 0.33333334f);
  }
}
