/*
 * Slider that draws a transparent-to-white gradient over grey with a vertical mark at the current
 * alpha; each touch maps its x to 0..255, stores it, notifies the listener and redraws.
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

/** A strip from transparent (left) to opaque (right); a touch picks the alpha 0..255. */
public class AlphaSliderView extends View {
    private final Paint paint = new Paint();
    private final Paint markPaint = new Paint();
    private AlphaChangeCallback listener;
    /**
     * Starts at 255, so before any touch the mark sits at the right edge.
     */
    private int alpha = 255;

    public AlphaSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setColor(Color.WHITE);
        markPaint.setStrokeWidth(3);
    }

    public void setOnAlphaChangeListener(AlphaChangeCallback listener) {
        this.listener = listener;
    }

    public int getAlphaValue() {
        return alpha;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on every size change because the gradient's end point is the view width.
        paint.setShader(new LinearGradient(0, 0, w, 0, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.GRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // Example: alpha 128 on a 300 px view puts the mark at 128*300/255, about 150.6.
        float x = alpha * getWidth() / 255.0F;
        canvas.drawLine(x, 0, x, getHeight(), markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamping keeps drags past either edge at 0 or 255; Math.max(1, width) avoids dividing by
        // zero before layout. Example: x 150 of 300 gives 127.5, rounded to 128.
        float x = Math.max(0, Math.min(event.getX(), getWidth()));
        alpha = Math.round(255 * x / Math.max(1, getWidth()));
        if (listener != null) {
            listener.onAlphaSelected(alpha);
        }
        invalidate();
        // Returning true claims the gesture, so later move events of the drag keep arriving.
        return true;
    }
}
