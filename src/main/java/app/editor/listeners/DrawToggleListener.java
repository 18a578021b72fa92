package app.editor.listeners;

import android.view.View;

import io.github.japskiddin.drawingview.DrawingView;

import ru.quavilio.collage.customviews.ImageEditor;

public final class DrawToggleListener implements View.OnClickListener {
  public final ImageEditor editor;

  public DrawToggleListener(ImageEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onClick(View view) {
    // Deselecting leaves zoom mode, so touches draw again; selecting enters it, so touches pan
    // and zoom.
    if (editor.binding.drawPanel.drawToggle.isSelected()) {
      editor.binding.drawPanel.drawToggle.setSelected(false);
      editor.binding.drawingView.exitZoomMode();
    } else {
      editor.binding.drawPanel.drawToggle.setSelected(true);
      DrawingView drawingView = editor.binding.drawingView;
      drawingView.enterZoomMode();
    }
  }
}
