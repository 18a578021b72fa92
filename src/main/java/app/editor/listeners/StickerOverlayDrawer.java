/*
 * Holds one placed sticker's geometry, bitmap, transform and selection state, plus a black 4px
 * anti-aliased stroke paint for its border. The remove and move handle icons are static: the first
 * instance decodes them at 48dp from drawables, and every later one shares them. The constructor
 * sets only rotation, selection, the paint and those icons. The rectangles, matrix, bitmap,
 * sticker and scale keep their defaults (null or 0) until other code assigns them.
 */
package app.editor.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import util.BitmapDecoder;
import util.DensityUtil;
import ru.quavilio.collage.model.StickerListItem;
import ru.quavilio.collage_photo_editor.R;

/** State of a sticker placed on the image, with the shared remove and move handle icons. */
public final class StickerOverlayDrawer {
  public Rect bounds;
  public RectF rect;
  public RectF rightBounds;
  public RectF moveBounds;
  public StickerListItem sticker;
  public Bitmap bitmap;
  public Matrix matrix;
  public float scale;
  public float rotation;
  public boolean selected;

  public final Paint borderPaint;
  /**
   * These are static, so they outlive any single sticker and are never reset here.
   */
  public static Bitmap removeIcon;
  public static Bitmap moveIcon;

  public RectF deleteBounds;
  public RectF leftBounds;
  public RectF topBounds;

  public StickerOverlayDrawer(Context context) {
    rotation = 0;
    selected = false;

    new Paint();
    new Paint();
    borderPaint = new Paint();
    new Paint();

    borderPaint.setColor(Color.BLACK);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setAntiAlias(true);
    borderPaint.setStrokeWidth(4);

    Paint mRotRect = new Paint();
    mRotRect.setColor(Color.RED);
    mRotRect.setAlpha(120);
    Paint mPrRect = new Paint();
    mPrRect.setColor(Color.GREEN);
    mPrRect.setAlpha(120);

    if (removeIcon == null) {
      removeIcon =
          BitmapDecoder.drawableToBitmap(
              ContextCompat.getDrawable(context, R.drawable.ic_sticker_remove),
              DensityUtil.dpToPx(48));
    }
    if (moveIcon == null) {
      moveIcon =
          BitmapDecoder.drawableToBitmap(
              ContextCompat.getDrawable(context, R.drawable.ic_sticker_move),
              DensityUtil.dpToPx(48));
    }
  }
}
