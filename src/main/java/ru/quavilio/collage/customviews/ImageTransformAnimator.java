/*
 * Displays a bitmap through two matrices: updateBaseMatrix fits and centres the drawable whenever
 * the bitmap, the display type or the view size changes, and displayMatrix holds zoom and pan on
 * top of that. Every change ends by passing getImageViewMatrix (base, then display) to
 * setImageMatrix. zoomTo clamps the display scale between 1 and maxScale, then uses getDisplayRect
 * to shift the image so it covers the view or sits centred in it. getScale reads only the display
 * matrix, so a scale of 1 means the fitted size.
 */
package ru.quavilio.collage.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its bitmap through a base matrix (the bitmap fitted to the view) followed
 * by a display matrix (the user's zoom and pan). ImageViewTouch adds the gestures.
 */
public class ImageTransformAnimator extends AppCompatImageView {

    public enum DisplayType { NONE, FIT_TO_SCREEN }

    public final Matrix baseMatrix = new Matrix();
    public final Matrix displayMatrix = new Matrix();
    private final Matrix viewMatrix = new Matrix();
    /** The view that fling frames are posted to: this view. */
    public final View view;
    /**
     * NONE stops updateBaseMatrix from enlarging a bitmap smaller than the view; FIT_TO_SCREEN
     * fits it in either direction.
     */
    public DisplayType displayType = DisplayType.FIT_TO_SCREEN;
    /**
     * Upper bound zoomTo applies to the display scale, relative to the fitted size.
     */
    public float maxScale = 4.0F;

    public ImageTransformAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = this;
        // ImageView honours setImageMatrix only with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // Drops the zoom and pan of the previous image so the new one starts fitted.
        displayMatrix.reset();
        updateBaseMatrix();
    }

    public void setDisplayType(DisplayType type) {
        displayType = type;
        displayMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /** Fits the bitmap inside the view, centred, keeping its aspect ratio. */
    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable d = getDrawable();
        // Before layout the size is 0, and some drawables report no intrinsic size; in those cases
        // the base matrix stays identity.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // Uses the smaller ratio so the whole bitmap fits. Example: view 1080x1920, bitmap
            // 2000x1000 gives min(0.54, 1.92) = 0.54, and the offsets below are x = (1080 - 1080)
            // / 2 = 0 and y = (1920 - 540) / 2 = 690.
            float scale = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
            if (displayType == DisplayType.NONE) {
                // With NONE a 500x400 bitmap in that view stays at 1:1 instead of being enlarged,
                // and is only centred.
                scale = Math.min(scale, 1.0F);
            }
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2.0F,
                    (getHeight() - d.getIntrinsicHeight() * scale) / 2.0F);
        }
        // Runs even when the guard failed, so the view always shows the current combination of
        // both matrices.
        setImageMatrix(getImageViewMatrix());
    }

    /** Bitmap to view coordinates: the base matrix followed by the display matrix. */
    public Matrix getImageViewMatrix() {
        viewMatrix.set(baseMatrix);
        viewMatrix.postConcat(displayMatrix);
        // Returns a copy so callers cannot alter the reused viewMatrix.
        return new Matrix(viewMatrix);
    }

    /** The shown bitmap's bounds in view coordinates, or null without an image. */
    public RectF getBitmapRect() {
        return mapBitmapRect(getImageViewMatrix());
    }

    private RectF mapBitmapRect(Matrix m) {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.mapRect(rect);
        return rect;
    }

    public float getScale() {
        float[] values = new float[9];
        displayMatrix.getValues(values);
        // Only uniform scales and translations are applied to displayMatrix, so its x scale is the
        // zoom factor.
        return values[Matrix.MSCALE_X];
    }

    /**
     * The shift (left, top) that brings the image shown with the given display matrix back into
     * place: centred on an axis where it is smaller than the view, edge to edge where it is larger.
     */
    public RectF getDisplayRect(Matrix display) {
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(display);
        RectF rect = mapBitmapRect(m);
        if (rect == null) {
            return new RectF();
        }
        // Only left and top carry the shift; right and bottom stay 0.
        return new RectF(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()), 0, 0);
    }

    private static float shift(float start, float end, int size) {
        // Example with size 1080: an image spanning 100..700 is narrower, so it returns (1080 -
        // 600) / 2 - 100 = 140. A span of 50..2050 returns -50, and a span of -500..1000 returns
        // 80.
        if (end - start < size) {
            return (size - (end - start)) / 2.0F - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    public void translateBy(double dx, double dy) {
        displayMatrix.postTranslate((float) dx, (float) dy);
        setImageMatrix(getImageViewMatrix());
    }

    /** Zooms to the given scale (1 = fitted) about a point in view coordinates, kept in place. */
    public void zoomTo(float scale, float centerX, float centerY) {
        // Example: a pinch asking for 6 with maxScale 4 is held at 4. A scale below 1 is raised to
        // 1, the fitted size.
        scale = Math.max(1.0F, Math.min(maxScale, scale));
        // The factor is relative to the current zoom; going from 2 to 3 scales by 1.5.
        float factor = scale / getScale();
        displayMatrix.postScale(factor, factor, centerX, centerY);
        // Scaling about a point near an edge can open a gap; the shift closes it or re-centres a
        // small image.
        RectF fix = getDisplayRect(displayMatrix);
        displayMatrix.postTranslate(fix.left, fix.top);
        setImageMatrix(getImageViewMatrix());
    }
}
