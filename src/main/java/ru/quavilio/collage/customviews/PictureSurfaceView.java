/*
 * Shows one bitmap centred on a SurfaceView. surfaceCreated and surfaceDestroyed toggle
 * surfaceReady; setImageBitmap draws at once only while the surface exists, and otherwise
 * surfaceCreated or surfaceChanged draws the stored bitmap later. Each draw locks the holder's
 * canvas, paints inside a block synchronized on the holder, and unlocks and posts in finally
 * whenever a canvas was obtained. redrawBitmap replaces the stored bitmap with
 * BitmapDecoder.resize's result for the canvas size, so getBitmap returns the last drawn version.
 */
package ru.quavilio.collage.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.common.AppResources;

import util.BitmapDecoder;

import ru.quavilio.collage_photo_editor.R;

public class PictureSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public Bitmap bitmap;
    /**
     * Written only by the surface callbacks; it gates drawing, because a canvas cannot be locked
     * before the surface exists.
     */
    public boolean surfaceReady = false;

    public PictureSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setImageBitmap(Bitmap b) {
        try {
            // A mutable copy in the same config; if the copy runs out of memory, the previously
            // stored bitmap is kept.
            bitmap = b.copy(b.getConfig(), true);
        } catch (OutOfMemoryError e) {
        }
        if (surfaceReady) {
            redrawBitmap();
        }
    }

    /**
     * Recycles the stored bitmap before wiping the surface. The field still points at the recycled
     * bitmap, which redrawBitmap then skips through its isRecycled check.
     */
    public final void clearCanvas() {
        Canvas canvas = null;
        if (bitmap != null) {
            bitmap.recycle();
        }
        try {
            canvas = getHolder().lockCanvas();
            if (canvas != null) {
                synchronized (getHolder()) {
                    // CLEAR mode sets every pixel to fully transparent.
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                try {
                    getHolder().unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void redrawBitmap() {
        Canvas canvas = null;
        try {
            canvas = getHolder().lockCanvas();
            if (canvas != null) {
                synchronized (getHolder()) {
                    canvas.drawColor(AppResources.getColor(getContext(), R.color.transparent));
                    if (bitmap != null && !bitmap.isRecycled()) {
                        try {
                            // Retries at half the canvas size on OutOfMemoryError; if that also
                            // fails, the bitmap keeps its previous size and is drawn as it is.
                            bitmap = BitmapDecoder.resize(bitmap, canvas.getWidth(), canvas.getHeight());
                        } catch (OutOfMemoryError outOfMemoryError) {
                            // Retry at half size
                            try {
                                bitmap = BitmapDecoder.resize(bitmap, canvas.getWidth() / 2, canvas.getHeight() / 2);
                            } catch (OutOfMemoryError outOfMemoryMemoryError1) {
                            }
                        }
                        // Centring offsets, e.g. a 1080x1000 bitmap on a 1080x1920 canvas gives x
                        // 0 and y 460.
                        int y = (canvas.getHeight() - bitmap.getHeight()) / 2;
                        int x = (canvas.getWidth() - bitmap.getWidth()) / 2;
                        canvas.drawBitmap(bitmap, x, y, null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                try {
                    getHolder().unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (bitmap != null) {
            redrawBitmap();
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Redraws on size changes so the bitmap is resized and centred for the new canvas.
        if (surfaceReady && bitmap != null) {
            redrawBitmap();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // After this, setImageBitmap only stores the bitmap until the surface is created again.
        surfaceReady = false;
    }
}
