// Stand-in for the DrawingView library, which no registry serves: strokes drawn by touch over a
// background image, with eraser, undo, clear, zoom mode and export.
package io.github.japskiddin.drawingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import io.github.japskiddin.drawingview.brushes.BrushSettings;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends View {
    // A brush of size 1 draws this wide on screen.
    private static final float MAX_BRUSH_DP = 60.0F;

    private final BrushSettings brushSettings = new BrushSettings();
    // Finished strokes in drawing coordinates, replayed after an undo.
    private final List<Paint> strokePaints = new ArrayList<>();
    private final List<Path> strokePaths = new ArrayList<>();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private Bitmap background;
    // The strokes layer, the size of the background (or of the view when there is none).
    private Bitmap drawing;
    private Canvas drawingCanvas;
    // The layer as it was before the stroke in progress.
    private Bitmap beforeStroke;
    private Path currentPath;
    private Paint currentPaint;
    private boolean undoEnabled;
    private boolean zoomMode;
    private float scaleFactor = 1.0F;
    private float drawingTranslationX;
    private float drawingTranslationY;
    private float lastX;
    private float lastY;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float focusX = detector.getFocusX();
                float focusY = detector.getFocusY();
                drawingTranslationX = focusX - (focusX - drawingTranslationX) * factor;
                drawingTranslationY = focusY - (focusY - drawingTranslationY) * factor;
                setScaleFactor(scaleFactor * factor);
                return true;
            }
        });
    }

    public BrushSettings getBrushSettings() {
        return brushSettings;
    }

    public void setUndoAndRedoEnable(boolean enabled) {
        undoEnabled = enabled;
    }

    // Shows the image under a new, empty strokes layer of its size, fitted into the view.
    public void setBackgroundImage(Bitmap image) {
        background = image;
        newDrawing(image.getWidth(), image.getHeight());
        resetZoom();
    }

    public void undo() {
        if (!undoEnabled) {
            throw new IllegalStateException("Undo functionality is disable "
                    + "you can enable it by calling setUndoAndRedoEnable(true)");
        }
        if (strokePaths.isEmpty() || currentPath != null) {
            return;
        }
        strokePaths.remove(strokePaths.size() - 1);
        strokePaints.remove(strokePaints.size() - 1);
        drawing.eraseColor(0);
        for (int i = 0; i < strokePaths.size(); i++) {
            drawingCanvas.drawPath(strokePaths.get(i), strokePaints.get(i));
        }
        invalidate();
    }

    public void clear() {
        strokePaths.clear();
        strokePaints.clear();
        currentPath = null;
        if (drawing != null) {
            drawing.eraseColor(0);
        }
        invalidate();
    }

    // In zoom mode a drag pans and a pinch scales instead of drawing; not entered mid-stroke.
    public void enterZoomMode() {
        if (currentPath == null) {
            zoomMode = true;
        }
    }

    public void exitZoomMode() {
        zoomMode = false;
    }

    // Fits the drawing into the view, centred.
    public void resetZoom() {
        if (drawing == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / drawing.getWidth(), (float) getHeight() / drawing.getHeight());
        drawingTranslationX = (getWidth() - drawing.getWidth() * scale) / 2.0F;
        drawingTranslationY = (getHeight() - drawing.getHeight() * scale) / 2.0F;
        setScaleFactor(scale);
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
        invalidate();
    }

    public float getDrawingTranslationX() {
        return drawingTranslationX;
    }

    public void setDrawingTranslationX(float x) {
        drawingTranslationX = x;
        invalidate();
    }

    public float getDrawingTranslationY() {
        return drawingTranslationY;
    }

    public void setDrawingTranslationY(float y) {
        drawingTranslationY = y;
        invalidate();
    }

    // The background with the strokes over it, at the drawing's size.
    public Bitmap exportDrawing() {
        Bitmap result = Bitmap.createBitmap(drawing.getWidth(), drawing.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (background != null) {
            canvas.drawBitmap(background, null, new Rect(0, 0, result.getWidth(), result.getHeight()), bitmapPaint);
        }
        canvas.drawBitmap(drawing, 0.0F, 0.0F, null);
        return result;
    }

    public Bitmap exportDrawingWithoutBackground() {
        return drawing.copy(Bitmap.Config.ARGB_8888, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        if (drawing == null && w > 0 && h > 0) {
            newDrawing(w, h);
        }
        resetZoom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawing == null) {
            return;
        }
        canvas.save();
        canvas.translate(drawingTranslationX, drawingTranslationY);
        canvas.scale(scaleFactor, scaleFactor);
        if (background != null) {
            canvas.drawBitmap(background, null, new Rect(0, 0, drawing.getWidth(), drawing.getHeight()), bitmapPaint);
        }
        canvas.drawBitmap(drawing, 0.0F, 0.0F, bitmapPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawing == null) {
            return false;
        }
        if (zoomMode) {
            scaleDetector.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                    && !scaleDetector.isInProgress()) {
                drawingTranslationX += event.getX() - lastX;
                drawingTranslationY += event.getY() - lastY;
                invalidate();
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && currentPath == null) {
            return false;
        }
        float x = (event.getX() - drawingTranslationX) / scaleFactor;
        float y = (event.getY() - drawingTranslationY) / scaleFactor;
        if (action == MotionEvent.ACTION_DOWN) {
            beforeStroke = drawing.copy(Bitmap.Config.ARGB_8888, false);
            currentPaint = newStrokePaint();
            currentPath = new Path();
            currentPath.moveTo(x, y);
            currentPath.lineTo(x, y);
        } else if (action == MotionEvent.ACTION_MOVE) {
            currentPath.quadTo(lastX, lastY, (x + lastX) / 2.0F, (y + lastY) / 2.0F);
        } else if (action == MotionEvent.ACTION_UP) {
            currentPath.lineTo(x, y);
            strokePaths.add(currentPath);
            strokePaints.add(currentPaint);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            currentPath.reset();
        } else {
            return true;
        }
        // The layer is rebuilt from its state before the stroke, so a translucent stroke does not
        // darken where it overlaps itself.
        drawing.eraseColor(0);
        drawingCanvas.drawBitmap(beforeStroke, 0.0F, 0.0F, null);
        drawingCanvas.drawPath(currentPath, currentPaint);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            currentPath = null;
            beforeStroke = null;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private void newDrawing(int width, int height) {
        drawing = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawingCanvas = new Canvas(drawing);
        strokePaths.clear();
        strokePaints.clear();
        currentPath = null;
    }

    private Paint newStrokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        float width = brushSettings.getSelectedBrushSize() * MAX_BRUSH_DP * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(Math.max(1.0F, width) / scaleFactor);
        if (brushSettings.getSelectedBrush() == BrushSettings.ERASER) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setColor(brushSettings.getColor());
        }
        return paint;
    }
}
