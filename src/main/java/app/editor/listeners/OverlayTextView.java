/*
 * Renders text through an off-screen bitmap. onSizeChanged allocates a bitmap of the view's size
 * with a non-clipping MaskCanvas over it. onDraw clears that bitmap, lets the text view draw into
 * it, then copies it onto the real canvas, so it relies on onSizeChanged having run first.
 */
package app.editor.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * {@link AppCompatTextView} that renders itself into a backing {@link Bitmap} through a canvas that
 * never clips, then draws that bitmap.
 */
public final class OverlayTextView extends AppCompatTextView {
  public Bitmap overlayBitmap;

  public MaskCanvas overlayCanvas;

  public OverlayTextView(Context context) {
    super(context);
  }

  @Override
  public void onDraw(Canvas canvas) {
    // CLEAR wipes the previous frame so old text does not show through.
    overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    super.onDraw(overlayCanvas);
    canvas.drawBitmap(overlayBitmap, 0, 0, null);
  }

  @Override
  public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
    if (newWidth != oldWidth || newHeight != oldHeight) {
      overlayBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
      overlayCanvas = new MaskCanvas(overlayBitmap);
    }
    super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
  }
}
