/*
 * Draws user text over the image using an OverlayTextView that drawText measures, lays out by hand
 * and draws onto this view's canvas each time. The position is kept as centerX and centerY, where
 * a negative value means the view's centre, so the text stays centred until first dragged and
 * again after resetView. The style setters change the text view or a field, then invalidate.
 * drawText paints in a fixed order: the bubble or the plain background box, then the frame, the
 * text and, last, the dashed help box. drawText is public and relies only on this view's fields,
 * so it can draw onto any canvas.
 */
package ru.quavilio.collage.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.editor.listeners.OverlayTextView;

/**
 * The text tool's overlay: the typed text, laid out by an OverlayTextView, drawn at a point the
 * user drags, optionally inside a speech bubble (setBubble, -1 = none) or a frame, over a
 * background colour. The help box marks the text while it is edited and is left out when the text
 * is burned into the image.
 */
public class TextStickerView extends View {
    /** Number of bubble shapes; setBubble takes 0 .. BUBBLE_COUNT - 1, or -1 for none. */
    public static final int BUBBLE_COUNT = 3;

    public String text = "";
    /**
     * Measured, laid out and drawn manually in drawText, so it renders without being attached to a
     * parent.
     */
    public TextView textView;
    public EditText editText;
    private int bubble = -1;
    private boolean frame;
    private boolean showHelpBox = true;
    /**
     * Kept here instead of being passed to View, so the view itself stays unpainted.
     */
    private int backgroundColor = Color.TRANSPARENT;
    /**
     * Any negative value is read as unset by getTextCenterX and getTextCenterY.
     */
    private float centerX = -1;
    private float centerY = -1;
    private float lastX;
    private float lastY;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint helpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new OverlayTextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        textView.setTextColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4);
        helpPaint.setStyle(Paint.Style.STROKE);
        helpPaint.setStrokeWidth(2);
        helpPaint.setColor(Color.WHITE);
        // Dashes of 10 px on and 6 px off.
        helpPaint.setPathEffect(new DashPathEffect(new float[]{10, 6}, 0));
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setText(String text) {
        // Null becomes an empty string, so text is never null after this call.
        this.text = text == null ? "" : text;
        textView.setText(this.text);
        invalidate();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
        invalidate();
    }

    /** Colours the bubble, or the box behind the text when there is no bubble; not the view. */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    public void setFontSize(float px) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
        invalidate();
    }

    public void setFrame(boolean frame) {
        this.frame = frame;
        invalidate();
    }

    public void setBubble(int bubble) {
        this.bubble = bubble;
        invalidate();
    }

    /** Safe off the UI thread: the text is burned in from a worker thread. */
    public void setShowHelpBox(boolean show) {
        showHelpBox = show;
        // postInvalidate may be called from any thread, unlike invalidate.
        postInvalidate();
    }

    /** Puts the text back in the middle of the view, with no background and the help box on. */
    public void resetView() {
        centerX = -1;
        centerY = -1;
        backgroundColor = Color.TRANSPARENT;
        showHelpBox = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The drag change is added to the current centre; on the first drag that is the view's
            // centre.
            centerX = getTextCenterX() + event.getX() - lastX;
            centerY = getTextCenterY() + event.getY() - lastY;
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        // Consuming every event, including the down, keeps the whole gesture coming to this view.
        return true;
    }

    private float getTextCenterX() {
        return centerX < 0 ? getWidth() / 2.0F : centerX;
    }

    private float getTextCenterY() {
        return centerY < 0 ? getHeight() / 2.0F : centerY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawText(canvas);
    }

    /** Draws the text with its bubble, background and frame in view coordinates; nothing when empty. */
    public void drawText(Canvas canvas) {
        if (text == null || text.isEmpty()) {
            return;
        }
        // Wraps at three quarters of the width, for example 810 for a 1080-wide view; before
        // layout it uses 1024.
        int maxWidth = Math.max(1, getWidth() > 0 ? getWidth() * 3 / 4 : 1024);
        // AT_MOST lets short text be narrower than the limit, and an unspecified height lets
        // wrapped lines grow downward.
        textView.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int w = textView.getMeasuredWidth();
        int h = textView.getMeasuredHeight();
        // A View must be laid out before draw; it is sized to its measured size at its own origin.
        textView.layout(0, 0, w, h);
        float left = getTextCenterX() - w / 2.0F;
        float top = getTextCenterY() - h / 2.0F;
        // Example: text 90 px tall gives pad 30, making the box 60 px larger than the text in each
        // direction.
        float pad = h / 3.0F;
        RectF box = new RectF(left - pad, top - pad, left + w + pad, top + h + pad);
        if (bubble >= 0) {
            // A bubble always needs a fill, so it is white when no background colour is set.
            fillPaint.setColor(backgroundColor != Color.TRANSPARENT ? backgroundColor : Color.WHITE);
            drawBubble(canvas, box, bubble, fillPaint);
        } else if (backgroundColor != Color.TRANSPARENT) {
            fillPaint.setColor(backgroundColor);
            canvas.drawRect(box, fillPaint);
        }
        if (frame) {
            // The frame takes the text colour.
            strokePaint.setColor(textView.getCurrentTextColor());
            canvas.drawRect(box, strokePaint);
        }
        canvas.save();
        // The text view draws from its own 0,0, so the canvas is moved to the text's top-left
        // corner.
        canvas.translate(left, top);
        textView.draw(canvas);
        canvas.restore();
        // Drawn last so it stays visible on top of the bubble and the text.
        if (showHelpBox) {
            canvas.drawRect(box, helpPaint);
        }
    }

    /** Fills a speech bubble of the given shape around box, its tail below the box's left part. */
    public static void drawBubble(Canvas canvas, RectF box, int type, Paint paint) {
        Path path = new Path();
        // Example: a 300x150 box gives r = 37.5, used both for the corner radius and for the tail
        // size.
        float r = Math.min(box.width(), box.height()) / 4.0F;
        if (type == 1) {
            // Shape 1 is an oval grown by r beyond the box on every side.
            path.addOval(new RectF(box.left - r, box.top - r, box.right + r, box.bottom + r), Path.Direction.CW);
        } else if (type == 2) {
            path.addRect(box, Path.Direction.CW);
        } else {
            // Any other type, including 0 and values of BUBBLE_COUNT or more, gives a rounded
            // rectangle.
            path.addRoundRect(box, r, r, Path.Direction.CW);
        }
        Path tail = new Path();
        float x = box.left + box.width() / 4.0F;
        // The tail starts 1 px inside the box's bottom edge so it joins the shape without a seam.
        tail.moveTo(x, box.bottom - 1);
        // The tip sits 2r below the box and r to the left of where the tail starts.
        tail.lineTo(x - r, box.bottom + 2 * r);
        tail.lineTo(x + r, box.bottom - 1);
        tail.close();
        path.addPath(tail);
        canvas.drawPath(path, paint);
    }
}
