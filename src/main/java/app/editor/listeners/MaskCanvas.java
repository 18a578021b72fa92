package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** {@link Canvas} whose {@link #clipRect} is a no-op, so nothing drawn into it gets clipped. */
public final class MaskCanvas extends Canvas {
  public MaskCanvas(Bitmap bitmap) {
    super(bitmap);
  }

  @Override
  public boolean clipRect(float left, float top, float right, float bottom) {
    return true;
  }
}
