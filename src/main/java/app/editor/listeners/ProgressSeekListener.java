package app.editor.listeners;

import android.widget.SeekBar;

import ru.quavilio.collage.customviews.ImageEditor;

/** Applies the seek bar's progress to the editor when the user moves it. */
public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
  public final ImageEditor editor;

  public ProgressSeekListener(ImageEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Progress set from code is skipped here. Such code must update progress and call
    // applyBrushSettings itself.
    if (fromUser) {
      editor.brushWidth = seekBar.getProgress();
      editor.applyBrushSettings();
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
