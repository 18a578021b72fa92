/*
 * Keeps placed stickers in bank in insertion order, which is also drawing order: later stickers
 * draw on top and win hit tests. Each sticker's matrix maps its bitmap pixels to view coordinates.
 * updateBounds must run after every matrix change, because the hit areas of the remove and move
 * icons are stored as view-space rects at the mapped corners. On ACTION_DOWN, onTouchEvent chooses
 * between deleting, scaling and turning through the move icon, or selecting the topmost hit
 * sticker to drag. ACTION_MOVE applies that choice to current's matrix.
 */
package ru.quavilio.collage.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.editor.listeners.StickerOverlayDrawer;
import ru.quavilio.collage.model.StickerListItem;

/**
 * Holds the placed stickers (bank), each drawn through its matrix in view coordinates. A touch on
 * a sticker selects and moves it; on the selected sticker the remove icon (top left) deletes it
 * and the move icon (bottom right) scales and turns it about its centre.
 */
public class StickerView extends View {
    /**
     * Keys come from nextKey, which only grows, so keys are never reused and removals leave gaps.
     */
    public final LinkedHashMap<Integer, StickerOverlayDrawer> bank = new LinkedHashMap<>();
    private int nextKey;
    /**
     * The selected sticker that touches act on, or null when none is selected.
     */
    private StickerOverlayDrawer current;
    // 0 idle, 1 moving, 2 scaling and turning
    private int touchMode;
    /**
     * The previous touch point, stored after every event, so each move applies only the change
     * since the last event.
     */
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkedHashMap<Integer, StickerOverlayDrawer> getBank() {
        return bank;
    }

    /** Places the bitmap in the middle of the view, at most half the view's width, selected. */
    public void addSticker(Bitmap bitmap, StickerListItem sticker) {
        StickerOverlayDrawer item = new StickerOverlayDrawer(getContext());
        item.bitmap = bitmap;
        item.sticker = sticker;
        item.matrix = new Matrix();
        item.scale = 1.0F;
        // Example: with a view 1080 wide and a bitmap 800 wide, 800 > 540 gives a scale of 0.675,
        // so the sticker is 540 wide. Before layout the width is 0, the scale stays 1 and the
        // centring uses a zero-sized view.
        if (getWidth() > 0 && bitmap.getWidth() > getWidth() / 2) {
            item.scale = getWidth() / 2.0F / bitmap.getWidth();
        }
        // Scaling comes before translating, so the offsets are in view pixels of the scaled
        // sticker.
        item.matrix.postScale(item.scale, item.scale);
        item.matrix.postTranslate((getWidth() - bitmap.getWidth() * item.scale) / 2.0F,
                (getHeight() - bitmap.getHeight() * item.scale) / 2.0F);
        // Only the new sticker stays selected.
        for (StickerOverlayDrawer other : bank.values()) {
            other.selected = false;
        }
        item.selected = true;
        current = item;
        bank.put(nextKey++, item);
        // The icon rects must exist before the first touch, because ACTION_DOWN reads them.
        updateBounds(item);
        invalidate();
    }

    private static void updateBounds(StickerOverlayDrawer item) {
        // rect is in bitmap coordinates; contains tests touches against it after mapping them back
        // through the inverse matrix.
        item.rect = new RectF(0, 0, item.bitmap.getWidth(), item.bitmap.getHeight());
        float[] corners = {0, 0, item.bitmap.getWidth(), item.bitmap.getHeight()};
        item.matrix.mapPoints(corners);
        // Both icons get a square centred on their corner, sized from removeIcon's width.
        float half = StickerOverlayDrawer.removeIcon.getWidth() / 2.0F;
        item.deleteBounds = new RectF(corners[0] - half, corners[1] - half, corners[0] + half, corners[1] + half);
        // corners[2] and [3] are the bitmap's own bottom-right corner after mapping, which can lie
        // elsewhere on screen once the sticker is turned.
        item.moveBounds = new RectF(corners[2] - half, corners[3] - half, corners[2] + half, corners[3] + half);
    }

    private static boolean contains(StickerOverlayDrawer item, float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix scaled to zero cannot be inverted; such a sticker is never hit.
        if (!item.matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        // Mapping the touch into bitmap space makes the test follow the turned outline exactly,
        // not an axis-aligned box.
        inverse.mapPoints(point);
        return item.rect.contains(point[0], point[1]);
    }

    private static float[] center(StickerOverlayDrawer item) {
        float[] c = {item.bitmap.getWidth() / 2.0F, item.bitmap.getHeight() / 2.0F};
        item.matrix.mapPoints(c);
        return c;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 0;
                if (current != null && current.selected) {
                    // Only the selected sticker's icons are live, and delete is checked first.
                    if (current.deleteBounds.contains(x, y)) {
                        // Removes by value because the sticker's key is not kept.
                        bank.values().remove(current);
                        current = null;
                        invalidate();
                        return true;
                    }
                    if (current.moveBounds.contains(x, y)) {
                        // The move icon wins even where it overlaps another sticker.
                        touchMode = 2;
                    }
                }
                if (touchMode == 0) {
                    current = null;
                    ArrayList<StickerOverlayDrawer> items = new ArrayList<>(bank.values());
                    // The topmost sticker (the last placed) takes the touch.
                    for (int i = items.size() - 1; i >= 0 && current == null; i--) {
                        if (contains(items.get(i), x, y)) {
                            current = items.get(i);
                        }
                    }
                    for (StickerOverlayDrawer item : items) {
                        item.selected = item == current;
                    }
                    // A down that hits nothing leaves every sticker unselected and the mode idle.
                    touchMode = current != null ? 1 : 0;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    // Drag by the change since the last event.
                    current.matrix.postTranslate(x - lastX, y - lastY);
                } else if (touchMode == 2) {
                    float[] c = center(current);
                    double before = Math.hypot(lastX - c[0], lastY - c[1]);
                    double after = Math.hypot(x - c[0], y - c[1]);
                    // A zero distance would divide by zero or give no angle, so that move is
                    // skipped.
                    if (before > 0 && after > 0) {
                        // Example: a finger 100 px from the centre that moves to 150 px gives a
                        // factor of 1.5.
                        float factor = (float) (after / before);
                        current.scale *= factor;
                        current.matrix.postScale(factor, factor, c[0], c[1]);
                        // The change in the finger's direction around the centre; moving from
                        // straight right to straight down gives 90 degrees.
                        float turn = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]) - Math.atan2(lastY - c[1], lastX - c[0]));
                        current.rotation += turn;
                        // Scaling about c leaves c fixed, so the rotation can reuse it.
                        current.matrix.postRotate(turn, c[0], c[1]);
                    }
                }
                if (current != null) {
                    updateBounds(current);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = 0;
                break;
        }
        lastX = x;
        lastY = y;
        // Returning false on a down that hits nothing means the rest of that gesture is not
        // delivered here.
        return touchMode != 0 || current != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerOverlayDrawer item : bank.values()) {
            canvas.drawBitmap(item.bitmap, item.matrix, null);
            if (item.selected) {
                // The four corners in order around the bitmap, mapped into view space, so the
                // border follows any turn.
                float[] corners = {0, 0, item.bitmap.getWidth(), 0, item.bitmap.getWidth(), item.bitmap.getHeight(), 0, item.bitmap.getHeight()};
                item.matrix.mapPoints(corners);
                // The modulo joins the last corner back to the first and closes the outline.
                for (int i = 0; i < 8; i += 2) {
                    canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], item.borderPaint);
                }
                // A null source draws the whole icon scaled into its rect.
                canvas.drawBitmap(StickerOverlayDrawer.removeIcon, null, item.deleteBounds, null);
                canvas.drawBitmap(StickerOverlayDrawer.moveIcon, null, item.moveBounds, null);
            }
        }
    }
}
