package app.editor.listeners;

import android.view.View;

import app.data.DefaultFilters;
import ru.quavilio.collage.customviews.ImageEditor;

public final class CollageModeListener implements View.OnClickListener {
  public final ImageEditor editor;

  public CollageModeListener(ImageEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onClick(View view) {
    ImageEditor imageEditor = editor;
    // Mode 1 is already active, so there is nothing to do.
    if (imageEditor.mode == 1) return;
    if (imageEditor.mode != 0) imageEditor.clearMode();
    imageEditor.binding.photoView.setVisibility(View.GONE);
    imageEditor.binding.drawingView.setVisibility(View.VISIBLE);
    imageEditor.binding.bottomPanel.content.setVisibility(View.GONE);
    // Cleared before the rebuild is posted, so swatches are not added twice.
    imageEditor.binding.drawPanel.colorContainer.removeAllViews();
    imageEditor.binding.drawPanel.colorContainer.post(new ImageEditorPaletteBuilder(imageEditor));
    imageEditor.preset = DefaultFilters.PRESETS[5];
    // The bar is set from code, so applyProgress is called directly below.
    imageEditor.progress = 10;
    imageEditor.binding.drawPanel.sizeSeekBar.setProgress(10);
    imageEditor.applyProgress();
    imageEditor.binding.drawingView.c();
    // Posted to run on a later UI-thread pass, after the views above change visibility.
    imageEditor.binding.drawingView.post(new BackgroundImageRunnable(imageEditor));
    imageEditor.setMode(1);
  }
}
