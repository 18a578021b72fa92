/*
 * A crop overlay view darkens everything outside a crop rectangle and puts a handle bitmap on each
 * of its corners. setCropRect or setRatioCropRect records the image bounds and places the first
 * crop rect. Touches then either move the whole rect, pushed back inside those bounds, or drag one
 * corner, with the height derived from the width when ratio is non-negative. draw recomputes the
 * handle rects on every frame and onTouchEvent hit-tests against them, so both share that state.
 * getCropRect hands back a copy of the result.
 */
package ru.quavilio.collage.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.common.AppResources;

import util.BitmapDecoder;
import util.DensityUtil;

import ru.quavilio.collage_photo_editor.R;

public class CropImageView extends View {

    // 1 = idle, 2 = moving the crop rect, 3 = dragging a corner handle
    public int touchMode = 1;
    /**
     * Translucent black used for all four darkened bands around the crop rect.
     */
    public Paint overlayPaint;
    /**
     * Position of the previous touch event of any action, so the move mode can compute a per-event
     * delta.
     */
    public float lastTouchX;
    public float lastTouchY;
    public final RectF topOverlay;
    public final RectF leftOverlay;
    public final RectF rightOverlay;
    public final RectF bottomOverlay;
    /**
     * Live crop area in view coordinates; draw, the touch logic and getCropRect all read it.
     */
    public final RectF cropRect;
    /**
     * Covers the whole handle bitmap, so drawBitmap scales it into each 46-unit handle rect.
     */
    public final Rect bitmapBounds;
    /**
     * Limits the crop rect may not leave, recorded by setCropRect and setRatioCropRect.
     */
    public final RectF imageBounds;
    /**
     * Snapshot of cropRect taken before each move step so the step can be undone or compared.
     */
    public final RectF startCropRect;
    public Bitmap handleBitmap;
    public RectF topLeftHandle;
    public RectF topRightHandle;
    public RectF bottomLeftHandle;
    public RectF bottomRightHandle;
    /**
     * 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right; 0 until a handle is first pressed.
     */
    public int cropHandle;
    /**
     * Width-to-height lock; any negative value means free resizing, and the constructor starts it
     * at -1.
     */
    public float ratio;

    /**
     * Only stores the value; the crop rect is not reshaped until the next corner drag or
     * setRatioCropRect.
     */
    public void setRatio(float d) {
        ratio = d;
    }

    public CropImageView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.topOverlay = new RectF();
        this.leftOverlay = new RectF();
        this.rightOverlay = new RectF();
        this.bottomOverlay = new RectF();
        this.cropRect = new RectF();
        this.bitmapBounds = new Rect();
        this.imageBounds = new RectF();
        this.startCropRect = new RectF();
        this.cropHandle = 0;
        this.ratio = -1.0F;
        Paint localPaint = new Paint();
        localPaint.setColor(Color.parseColor("#B0000000"));
        this.overlayPaint = localPaint;
        this.handleBitmap = BitmapDecoder.drawableToBitmap(
                AppResources.DrawableLoader.load(paramContext, R.drawable.ic_sticker_move), DensityUtil.dpToPx(48));
        this.bitmapBounds.set(0, 0, this.handleBitmap.getWidth(), this.handleBitmap.getHeight());
        // 46x46 rects at the origin until the first draw centres them on the crop corners.
        this.topLeftHandle = new RectF(0.0F, 0.0F, 46.0F, 46.0F);
        this.topRightHandle = new RectF(this.topLeftHandle);
        this.bottomLeftHandle = new RectF(this.topLeftHandle);
        this.bottomRightHandle = new RectF(this.topLeftHandle);

    }

    /**
     * Resizes about the centre: a 100-wide rect with scaleX 0.5 gives growX = (50 - 100) / 2 =
     * -25, so left moves in by 25 and right by 25, leaving width 50 with the same centre.
     */
    public static void scaleRect(RectF rect, float scaleX, float scaleY) {
        float width = rect.width();
        float height = rect.height();
        float growX = (scaleX * width - width) / 2.0F;
        float growY = (scaleY * height - height) / 2.0F;
        rect.left -= growX;
        rect.top -= growY;
        rect.right += growX;
        rect.bottom += growY;
    }
    
    /**
     * Shifts the rect by the given offsets without changing its size.
     */
    public static void translateRect(RectF rect, float dx, float dy) {
        rect.left += dx;
        rect.right += dx;
        rect.top += dy;
        rect.bottom += dy;
    }
    
    /**
     * Fits the largest ratio-locked rect at half the image's shorter dimension, centred. Example:
     * 400x200 bounds with ratio 1.5 gives height 100 and width 150. A ratio that would overflow
     * the image is shrunk to fit: 200x200 bounds with ratio 3 give width 200 and height 67.
     */
    public final void setRatioCropRect(RectF bounds, float ratio) {
        this.ratio = ratio;
        // A negative ratio falls back to the free half-size centred rect.
        if (this.ratio < 0.0F) {
            setCropRect(bounds);
            return;
        }
        this.imageBounds.set(bounds);
        this.cropRect.set(bounds);
        float height;
        float width;
        // Landscape or square bounds start from half the height; portrait bounds start from half
        // the width, e.g. 200x400 with ratio 0.5 gives width 100 and height 200.
        if (cropRect.width() >= cropRect.height()) {
            height = cropRect.height() / 2.0F;
            width = this.ratio * height;
        } else {
            width = bounds.width() / 2.0F;
            height = width / this.ratio;
        }
        // Shrunk to stay inside the image when the ratio is far from the image's own.
        float fit = Math.min(1.0F, Math.min(bounds.width() / width, bounds.height() / height));
        width *= fit;
        height *= fit;
        // Scale factors are relative to the full bounds, so the result stays centred: 400x200
        // bounds to 150x100 uses 0.375 and 0.5.
        scaleRect(cropRect, width / cropRect.width(), height / cropRect.height());
        invalidate();
    }
    
    @Override
    public final void draw(Canvas paramCanvas) {
        super.draw(paramCanvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Nothing is drawn before the view has been laid out with a non-zero size.
        if ((viewWidth > 0) && (viewHeight > 0)) {
            // The bands tile the view around the crop rect without overlapping: top and bottom
            // span the full width, while left and right span only the crop rect's height.
            this.topOverlay.set(0.0F, 0.0F, viewWidth, this.cropRect.top);
            this.leftOverlay.set(0.0F, this.cropRect.top, this.cropRect.left, this.cropRect.bottom);
            this.rightOverlay.set(this.cropRect.right, this.cropRect.top, viewWidth, this.cropRect.bottom);
            this.bottomOverlay.set(0.0F, this.cropRect.bottom, viewWidth, viewHeight);
            paramCanvas.drawRect(this.topOverlay, this.overlayPaint);
            paramCanvas.drawRect(this.leftOverlay, this.overlayPaint);
            paramCanvas.drawRect(this.rightOverlay, this.overlayPaint);
            paramCanvas.drawRect(this.bottomOverlay, this.overlayPaint);
            // Each handle is a 46-unit square centred on its corner (23 each way); these rects are
            // also the touch targets used by onTouchEvent.
            this.topLeftHandle.set(this.cropRect.left - 23.0F, this.cropRect.top - 23.0F, this.cropRect.left + 23.0F, this.cropRect.top + 23.0F);
            this.topRightHandle.set(this.cropRect.right - 23.0F, this.cropRect.top - 23.0F, this.cropRect.right + 23.0F, this.cropRect.top + 23.0F);
            this.bottomLeftHandle.set(this.cropRect.left - 23.0F, this.cropRect.bottom - 23.0F, this.cropRect.left + 23.0F, this.cropRect.bottom + 23.0F);
            this.bottomRightHandle.set(this.cropRect.right - 23.0F, this.cropRect.bottom - 23.0F, this.cropRect.right + 23.0F, this.cropRect.bottom + 23.0F);
            paramCanvas.drawBitmap(this.handleBitmap, this.bitmapBounds, this.topLeftHandle, null);
            paramCanvas.drawBitmap(this.handleBitmap, this.bitmapBounds, this.topRightHandle, null);
            paramCanvas.drawBitmap(this.handleBitmap, this.bitmapBounds, this.bottomLeftHandle, null);
            paramCanvas.drawBitmap(this.handleBitmap, this.bitmapBounds, this.bottomRightHandle, null);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Starts from the default handling's result and becomes true when a press lands on a
        // handle or inside the rect, so the view keeps receiving that gesture's later events.
        boolean consumed = super.onTouchEvent(event);
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Handles are tested in a fixed order, so when they overlap on a small crop rect
                // the first match in this list wins.
                int handle = -1;
                if (topLeftHandle.contains(x, y)) {
                    handle = 1;
                } else if (topRightHandle.contains(x, y)) {
                    handle = 2;
                } else if (bottomLeftHandle.contains(x, y)) {
                    handle = 3;
                } else if (bottomRightHandle.contains(x, y)) {
                    handle = 4;
                }

                // A handle press takes precedence over a press inside the rect.
                if (handle > 0) {
                    cropHandle = handle;
                    touchMode = 3;
                    consumed = true;
                } else if (cropRect.contains(x, y)) {
                    touchMode = 2;
                    consumed = true;
                }
                break;

            // Ends the gesture; cropHandle keeps its last value, but it is only read while
            // touchMode is 3.
            case MotionEvent.ACTION_UP:
                touchMode = 1;
                break;

            case MotionEvent.ACTION_CANCEL:
                touchMode = 1;
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == 3) {
                    // Saved before the corner moves so an invalid step can be reverted.
                    startCropRect.set(cropRect);
                    switch (cropHandle) {
                        case 1:
                            // The dragged corner jumps to the finger position; the opposite corner
                            // is not touched here.
                            cropRect.left = x;
                            cropRect.top = y;
                            break;
                        case 2:
                            cropRect.right = x;
                            cropRect.top = y;
                            break;
                        case 3:
                            cropRect.left = x;
                            cropRect.bottom = y;
                            break;
                        case 4:
                            cropRect.right = x;
                            cropRect.bottom = y;
                            break;
                    }

                    float minSize = 46.0F;
                    // Free mode: an axis that would become narrower than 46 reverts to its
                    // previous edges on that axis only, then each edge is clamped to imageBounds
                    // separately.
                    if (ratio < 0.0F) {
                        if (cropRect.width() < minSize) {
                            cropRect.left = startCropRect.left;
                            cropRect.right = startCropRect.right;
                        }
                        if (cropRect.height() < minSize) {
                            cropRect.top = startCropRect.top;
                            cropRect.bottom = startCropRect.bottom;
                        }
                        if (cropRect.left < imageBounds.left) cropRect.left = imageBounds.left;
                        if (cropRect.right > imageBounds.right) cropRect.right = imageBounds.right;
                        if (cropRect.top < imageBounds.top) cropRect.top = imageBounds.top;
                        if (cropRect.bottom > imageBounds.bottom) cropRect.bottom = imageBounds.bottom;
                    } else {
                        // Ratio mode: the width comes from the finger and the height is derived
                        // from it. For top handles the bottom edge is recomputed from the top, for
                        // bottom handles the top from the bottom; e.g. left 100, right 300, ratio
                        // 2 gives a height of 100.
                        switch (cropHandle) {
                            case 1:
                            case 2:
                                cropRect.bottom = cropRect.top + (cropRect.right - cropRect.left) / ratio;
                                break;
                            case 3:
                            case 4:
                                cropRect.top = cropRect.bottom - (cropRect.right - cropRect.left) / ratio;
                                break;
                        }
                        // Any broken limit reverts the whole step instead of clamping one edge,
                        // since clamping would break the ratio.
                        if (cropRect.left < imageBounds.left || cropRect.right > imageBounds.right ||
                                cropRect.top < imageBounds.top || cropRect.bottom > imageBounds.bottom ||
                                cropRect.width() < minSize || cropRect.height() < minSize) {
                            cropRect.set(startCropRect);
                        }
                    }
                    invalidate();
                } else if (touchMode == 2) {
                    // Delta from the previous event; because lastTouch is updated on every action,
                    // the first move is measured from the press point.
                    float deltaX = x - lastTouchX;
                    float deltaY = y - lastTouchY;
                    startCropRect.set(cropRect);
                    translateRect(cropRect, deltaX, deltaY);

                    // Each out-of-bounds edge shifts the whole rect back without resizing it; if
                    // the rect is wider or taller than the bounds, the later right or bottom check
                    // wins.
                    float moveX = imageBounds.left - cropRect.left;
                    if (moveX > 0.0F) translateRect(cropRect, moveX, 0.0F);
                    moveX = imageBounds.right - cropRect.right;
                    if (moveX < 0.0F) translateRect(cropRect, moveX, 0.0F);
                    float moveY = imageBounds.top - cropRect.top;
                    if (moveY > 0.0F) translateRect(cropRect, 0.0F, moveY);
                    moveY = imageBounds.bottom - cropRect.bottom;
                    if (moveY < 0.0F) translateRect(cropRect, 0.0F, moveY);

                    invalidate();
                }
                break;
        }

        // Recorded after every action, including presses that start a gesture.
        lastTouchX = x;
        lastTouchY = y;
        return consumed;
    }

    /**
     * A null rect is ignored. Otherwise the bounds are stored and the crop rect becomes the
     * centred half-size rect, e.g. 400x200 bounds give 200x100; the ratio is left unchanged.
     */
    public void setCropRect(RectF rectF) {
        if (rectF == null)
            return;
        imageBounds.set(rectF);
        cropRect.set(rectF);
        scaleRect(cropRect, 0.5F, 0.5F);
        invalidate();
    }
    
    public RectF getCropRect() {
        // A new RectF, so changes the caller makes do not move the live crop rect.
        return new RectF(this.cropRect);
    }
    
    public float getRatio() {
        return this.ratio;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
