/*
 * Draws a preview of a bitmap turned by angle degrees. onDraw rotates the canvas about dstRect's
 * centre and shrinks the picture so the bounding box of the turned rectangle fits the view, then
 * applies scale on top. Callers fill bitmap, srcRect, dstRect and angle through the public fields.
 * bounds and viewRect are the same objects as srcRect and bitmapBounds, so a write through either
 * name shows in both. getImageNewRect derives the pixel size of the turned bitmap from
 * bitmapBounds.
 */
package ru.quavilio.collage.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of the rotate tool: draws bitmap into dstRect, turned by angle degrees about its centre
 * and scaled down so the turned picture stays inside the view.
 */
public class RotateImageView extends View {
    public Bitmap bitmap;
    /** The whole bitmap, as the source rect (also read as bounds). */
    public final Rect srcRect = new Rect();
    public final Rect bounds = srcRect;
    /** The bitmap's bounds as a RectF (also read as viewRect). */
    public final RectF bitmapBounds = new RectF();
    public final RectF viewRect = bitmapBounds;
    /** Where the unturned bitmap is shown, in view coordinates. */
    public RectF dstRect = new RectF();
    /** Turn in degrees, 0..360. */
    public int angle;
    public float scale = 1.0F;
    public boolean flipped;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
        invalidate();
    }

    public float getRotateAngle() {
        return angle;
    }

    /** The bounding box of the bitmap turned by angle, in bitmap pixels, at the origin. */
    public RectF getImageNewRect() {
        Matrix m = new Matrix();
        // Example: 400x300 bounds turned 90 degrees give a 300x400 box; at 45 degrees each side is
        // about (400 + 300) * 0.707 = 495.
        m.postRotate(angle, bitmapBounds.centerX(), bitmapBounds.centerY());
        RectF rect = new RectF(bitmapBounds);
        m.mapRect(rect);
        // Turning about the centre leaves left and top negative or shifted; only the size matters,
        // so the box is moved to the origin.
        rect.offsetTo(0, 0);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing a recycled bitmap throws, so that case draws nothing.
        if (bitmap == null || bitmap.isRecycled() || dstRect == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(angle, dstRect.centerX(), dstRect.centerY());
        RectF turned = new RectF(dstRect);
        m.mapRect(turned);
        float fit = 1.0F;
        if (getWidth() > 0 && getHeight() > 0 && turned.width() > 0 && turned.height() > 0) {
            // Example: view 1000x800, with dstRect 1000x600 turned 90 degrees to 600x1000, gives
            // min(1.67, 0.8) = 0.8. The fit is never above 1, so it never enlarges.
            fit = Math.min(1.0F, Math.min(getWidth() / turned.width(), getHeight() / turned.height()));
        }
        // save and restore keep the turn and scale from affecting anything drawn after.
        canvas.save();
        canvas.rotate(angle, dstRect.centerX(), dstRect.centerY());
        // Both the rotation and the scale use the same centre, so the preview shrinks in place.
        canvas.scale(fit * scale, fit * scale, dstRect.centerX(), dstRect.centerY());
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        canvas.restore();
    }
}
