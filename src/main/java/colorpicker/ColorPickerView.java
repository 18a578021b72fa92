/*
 * Draws a hue gradient across the width with a black shade over the lower half and a circle at the
 * last touch; colorAt recomputes the colour from the coordinates rather than reading pixels, and
 * each touch stores it, notifies the listener and redraws.
 */
package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A spectrum strip: left to right the hues, top half at full value, fading to black at the
 * bottom. A touch picks the opaque colour under the finger.
 */
public class ColorPickerView extends View {
    /**
     * Red at both ends closes the hue circle; the null positions passed with it space the seven
     * stops evenly.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint huePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorChangeCallback listener;
    private int color = Color.RED;
    private float markX;
    private float markY;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3);
        markPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangeListener(ColorChangeCallback listener) {
        this.listener = listener;
    }

    public int getColor() {
        return color;
    }

    /** The colour at (x, y): hue by x, value by y (full in the top half, black at the bottom). */
    public int colorAt(float x, float y) {
        // Example: on a 360 px view x 90 gives hue 90; x at the right edge gives 360, which the
        // modulo below turns back to red, matching the drawn gradient.
        float hue = 360.0F * Math.max(0, Math.min(x, getWidth())) / Math.max(1, getWidth());
        // Twice the distance from the bottom, capped at 1, so the whole top half has full value;
        // example: height 200, y 150 gives 0.5.
        float value = Math.max(0, Math.min(1, 2.0F * (getHeight() - y) / Math.max(1, getHeight())));
        return Color.HSVToColor(new float[]{hue % 360.0F, 1.0F, value});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        huePaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
        // Transparent from mid-height up and clamped above it, so the shade matches the value
        // formula in colorAt.
        shadePaint.setShader(new LinearGradient(0, h / 2.0F, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
        canvas.drawCircle(markX, markY, 6, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The mark keeps the raw touch point, which may lie outside the view, while colorAt clamps
        // it for the colour.
        markX = event.getX();
        markY = event.getY();
        color = colorAt(markX, markY);
        if (listener != null) {
            listener.onColorSelected(color);
        }
        invalidate();
        return true;
    }
}
