/*
 * Enters drawing mode (mode 1) from any other editor mode. It unwinds the current mode back to 0,
 * swaps the photo view for the drawing view, rebuilds the brush palette and resets the brush. It
 * then clears the canvas, posts background setup and finally records the new mode.
 */
package app.editor.listeners;

import android.view.View;

import filters.DefaultFilters;
import ru.quavilio.collage.customviews.ImageEditor;

public final class CollageModeListener implements View.OnClickListener {
  public final ImageEditor editor;

  public CollageModeListener(ImageEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onClick(View view) {
    ImageEditor imageEditor = editor;
    // Already in drawing mode, so nothing is redone and the canvas is not cleared.
    if (imageEditor.mode == 1) return;
    while (imageEditor.mode != 0) imageEditor.handleBack();
    imageEditor.binding.photoView.setVisibility(View.GONE);
    imageEditor.binding.drawingView.setVisibility(View.VISIBLE);
    imageEditor.binding.bottomPanel.content.setVisibility(View.GONE);
    imageEditor.binding.drawPanel.colorContainer.removeAllViews();
    imageEditor.binding.drawPanel.colorContainer.post(new ImageEditorPaletteBuilder(imageEditor));
    imageEditor.brushColor = DefaultFilters.filters[5];
    // The bar is set from code, so applyBrushSettings is called directly below.
    imageEditor.brushWidth = 10;
    imageEditor.binding.drawPanel.sizeSeekBar.setProgress(10);
    imageEditor.applyBrushSettings();
    imageEditor.binding.drawingView.clear();
    imageEditor.binding.drawingView.post(new BackgroundImageRunnable(imageEditor));
    imageEditor.setMode(1);
  }
}
