package app.editor.listeners;

import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;

public final class ZoomOneAndHalfListener implements View.OnClickListener {
  public final ImageEditor editor;

  public ZoomOneAndHalfListener(ImageEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onClick(View view) {
    // Scales by one and a half.
    ImageEditor.toggleToolSelection(editor, view, 1.5f);
  }
}
