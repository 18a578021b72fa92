/*
 * Keeps every template of the current cell count built for the view's square side, but draws and
 * edits only the one at templateIndex. Images live in bitmaps so they survive a rebuild.
 * onSizeChanged must run before the shapes exist at all; until then drawing and touch return
 * early, and setBitmap only stores the image. Touches are mapped back through the same matrix
 * onDraw uses, so hit tests and drags work in collage coordinates at any scale. Rotation is handed
 * to RotationTouchHandler.
 */
package app.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.collage.config.BaseLayout;
import app.collage.config.ComplexMaskLayout;
import app.collage.config.GroupLayout;
import app.collage.config.HeartCloudLayout;
import app.collage.config.HexCircleLayout;
import app.collage.config.MaskCollageLayouts;
import app.collage.config.SubdivisionGrid;

/**
 * Draws one collage: the background (solid or a vertical gradient), then the cells of the chosen
 * template, each with its image or a white placeholder. A touch selects a cell; one finger moves
 * its image, two fingers scale and rotate it. The collage is a square centred in the view and
 * shown at {@link #scale} about its centre, as the save renders it.
 */
public class CollageView extends View {
    /** Told when the selection changes and when a cell's image is removed. */
    public interface Listener {
        /**
         * Called on every touch down, with the hit cell's index or -1 when the touch misses every
         * cell.
         */
        void onShapeSelected(int index);

        void onBitmapRemoved();
    }

    /** Hands the view to the rotation handler. */
    public static final class CollageViewHost implements RotationTouchHandler.Listener {
        public final CollageView collageView;

        public CollageViewHost(CollageView collageView) {
            this.collageView = collageView;
        }
    }

    /**
     * Fixed for the life of the view. It picks the layout class and the length of bitmaps.
     */
    public final int itemCount;
    /** Images per cell, kept across a rebuild of the templates. */
    public final Bitmap[] bitmaps;
    /**
     * One entry per template of the layout class, all rebuilt whenever the side changes.
     */
    public final List<CollageLayout> templates = new ArrayList<>();
    /**
     * Must stay below templates.size() once the templates are built, since every drawing and touch
     * path indexes with it.
     */
    public int templateIndex;
    /**
     * Index of the selected cell in the current template, or -1. selectedShape is always set from
     * it in the same step.
     */
    public int selectedIndex = -1;
    public CollageShape selectedShape;
    /** Rotation of the current two-finger gesture so far, in degrees; 0 at its start. */
    public float previousAngle;
    /**
     * Cleared whenever a second finger goes down.
     */
    public boolean snapped;
    public Listener listener;

    /** Collage size as a part of the view width. */
    public float widthRatio = 1f;
    public float heightRatio = 1f;
    public boolean solidBackground = true;
    public final Paint backgroundPaint = new Paint();
    public final Paint gradientPaint = new Paint();
    public int gradientStartColor = Color.WHITE;
    public int gradientEndColor = Color.BLACK;
    public float scale = 1f;
    /** Pan of the cells inside the collage; the save shifts them back by it. */
    public float offsetX;
    public float offsetY;
    /** Where the collage sits in the view; the cells are built for its side. */
    public float left;
    public float top;
    /**
     * Stays 0 until the first size change, so the first real size always triggers a build.
     */
    private int side;
    /**
     * When set, cells are drawn through draw instead of drawWithClip, so the porterClearIndex cell
     * gets no special handling.
     */
    public boolean plainDrawing = false;
    public int pathPadding;
    public int cornerRadius;

    public final RotationTouchHandler rotationHandler = new RotationTouchHandler(new CollageViewHost(this));
    /**
     * Shared by every CollageLayout built here and kept across rebuilds, so a mask drawable is
     * decoded once per view.
     */
    private final Map<Integer, Bitmap> maskCache = new HashMap<>();
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix viewMatrix = new Matrix();
    private final Matrix inverse = new Matrix();
    /**
     * These scratch arrays are reused on every touch and angle read, so they are only valid until
     * the next call.
     */
    private final float[] values = new float[9];
    private final float[] touch = new float[2];
    /**
     * Last drag point in collage coordinates. The next move translates by the difference from it.
     */
    private float lastX;
    private float lastY;
    /**
     * Finger spread at the previous move, in view pixels. The pinch scales by the ratio of the new
     * spread to this one.
     */
    private float lastDistance;

    public CollageView(Context context, int itemCount, int templateIndex, int borderColor) {
        super(context);
        this.itemCount = itemCount;
        this.templateIndex = templateIndex;
        bitmaps = new Bitmap[itemCount];
        backgroundPaint.setColor(borderColor);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setColor(0xFF2196F3);
    }

    /** The layout class whose templates have the given number of cells. */
    public static BaseLayout createLayout(int itemCount, int width, int height) {
        // Any count outside 2 to 5, including counts below 2, falls to SubdivisionGrid.
        switch (itemCount) {
            case 2:
                return new HeartCloudLayout(width, height);
            case 3:
                return new HexCircleLayout(width, height);
            case 4:
                return new ComplexMaskLayout(width, height);
            case 5:
                return new MaskCollageLayouts(width, height);
            default:
                return new SubdivisionGrid(width, height);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size has no side to build for, so it is ignored.
        if (w <= 0 || h <= 0) return;
        // Example: a 1080 by 1600 view gives side 1080, left 0 and top 260.
        int newSide = Math.min(w, h);
        widthRatio = newSide / (float) w;
        heightRatio = newSide / (float) w;
        left = (w - newSide) / 2f;
        top = (h - newSide) / 2f;
        // Only a new side rebuilds the cells; placed images keep their placement, scaled with the side.
        if (newSide == side) return;
        // On the first call side is 0 and the ratio is infinite, but templates is still empty
        // then, so placed is null and the ratio is never used. Going from side 1000 to 800 gives
        // 0.8.
        float ratio = newSide / (float) side;
        // Taken before the clear, so the old placements are still available to copy after the
        // rebuild.
        CollageShape[] placed = templates.isEmpty() ? null : templates.get(templateIndex).shapes;
        side = newSide;
        templates.clear();
        for (GroupLayout group : createLayout(itemCount, side, side).layouts) {
            // Each cell's offset is the pan at rebuild time, truncated to whole pixels.
            templates.add(new CollageLayout(getResources(), group, (int) offsetX, (int) offsetY, maskCache));
        }
        // The new shapes start without padding or rounding, so both are applied again.
        setPathPadding(pathPadding);
        setCornerRadius(cornerRadius);
        for (int i = 0; i < bitmaps.length; i++) {
            if (bitmaps[i] == null) continue;
            applyBitmap(i);
            // applyBitmap has just fitted the image. For a cell that already had an image, the old
            // transform replaces that fit and is scaled about the collage origin by the side
            // ratio, so the image keeps its place relative to the cell.
            if (placed != null && placed[i].image != null) {
                templates.get(templateIndex).shapes[i].transform.set(placed[i].transform);
                templates.get(templateIndex).shapes[i].transform.postScale(ratio, ratio);
            }
        }
        // Points selectedShape at the rebuilt shape, since the old shape objects are no longer
        // drawn.
        selectedShape = selectedIndex >= 0 ? templates.get(templateIndex).shapes[selectedIndex] : null;
    }

    /** Puts the image into the cell, fitted to cover it; the cell's previous image is recycled. */
    public void setBitmap(int index, Bitmap bitmap) {
        // Passing the same bitmap again does not recycle it.
        if (bitmaps[index] != null && bitmaps[index] != bitmap) bitmaps[index].recycle();
        bitmaps[index] = bitmap;
        // Before the first size change, only the slot is filled; onSizeChanged applies it later.
        if (!templates.isEmpty()) applyBitmap(index);
        invalidate();
    }

    private void applyBitmap(int index) {
        // Only the shape in the current template receives the image.
        CollageShape shape = templates.get(templateIndex).shapes[index];
        shape.image = bitmaps[index];
        shape.imageWidth = bitmaps[index].getWidth();
        shape.imageHeight = bitmaps[index].getHeight();
        // The image size is set first because fitImage works from it.
        shape.fitImage();
    }

    public int getSelectedShape() {
        return selectedIndex;
    }

    public Bitmap getSelectedBitmap() {
        return selectedIndex >= 0 ? bitmaps[selectedIndex] : null;
    }

    public int getBorderColor() {
        return backgroundPaint.getColor();
    }

    /** A solid background of this colour shows between and around the cells. */
    public void setBorderColor(int color) {
        backgroundPaint.setColor(color);
        // Setting a border colour also switches back from a gradient to the solid fill.
        solidBackground = true;
        invalidate();
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        if (templates.isEmpty()) return;
        for (CollageShape shape : templates.get(templateIndex).shapes) {
            // Outline and fill get the same effect, so both follow the same rounded path.
            shape.strokePaint.setPathEffect(new CornerPathEffect(radius));
            shape.fillPaint.setPathEffect(new CornerPathEffect(radius));
        }
        invalidate();
    }

    /** Shrinks every cell by the padding on each side. */
    public void setPathPadding(int padding) {
        pathPadding = padding;
        if (templates.isEmpty()) return;
        for (CollageShape shape : templates.get(templateIndex).shapes) {
            shape.setInset(padding, shape.boundsCopy.width(), shape.boundsCopy.height());
        }
        invalidate();
    }

    /** Progress 0..100 shows the collage at half to full size inside its background. */
    public void setCollageSize(int progress) {
        // Example: 0 gives 0.5, 50 gives 0.75 and 100 gives 1.0.
        scale = 0.5f + progress / 200f;
        invalidate();
    }

    /** Rotation of the matrix in degrees, negative for a clockwise turn on screen. */
    public float getMatrixAngle(Matrix matrix) {
        matrix.getValues(values);
        // For a pure rotation by t, these entries are -sin t and cos t, so atan2 returns -t in
        // radians, which is then converted to degrees.
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]));
    }

    private void updateViewMatrix() {
        // Moves the collage to its place less the pan, then scales it about its centre. onDraw and
        // mapTouch both depend on this order. With side 1000 at (0,0) and scale 0.5, collage point
        // (0,0) lands at (250,250).
        viewMatrix.reset();
        viewMatrix.setTranslate(left - offsetX, top - offsetY);
        viewMatrix.postScale(scale, scale, left + side / 2f, top + side / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until the first size change has built the templates.
        if (templates.isEmpty()) return;
        float collageWidth = getWidth() * widthRatio;
        float collageHeight = getWidth() * heightRatio;
        // The background is drawn outside the view matrix, so it keeps full size while only the
        // cells shrink with scale.
        canvas.save();
        canvas.translate(left, top);
        if (solidBackground) {
            canvas.drawRect(0, 0, collageWidth, collageHeight, backgroundPaint);
        } else {
            // A new shader is built every frame, so colour changes show on the next draw. It runs
            // from the collage top down by the view height.
            gradientPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, collageWidth, collageHeight, gradientPaint);
        }
        canvas.restore();
        updateViewMatrix();
        canvas.save();
        canvas.concat(viewMatrix);
        CollageLayout template = templates.get(templateIndex);
        // The cells go into a separate layer, restored below, so whatever they clear stays in that
        // layer and leaves the background drawn earlier.
        int count = canvas.saveLayer(null, null);
        for (int i = 0; i < template.shapes.length; i++) {
            if (plainDrawing) {
                template.shapes[i].draw(canvas, false, false);
            } else {
                template.shapes[i].drawWithClip(canvas, count, i == template.porterClearIndex);
            }
        }
        canvas.restoreToCount(count);
        if (selectedIndex >= 0) {
            // Dividing by scale keeps the outline about 4 px wide on screen. At scale 0.5 it is 8
            // collage units.
            selectionPaint.setStrokeWidth(4f / scale);
            // The outline is drawn after the layer is restored, so it sits on top of every cell.
            canvas.drawPath(template.shapes[selectedIndex].shapePath, selectionPaint);
        }
        canvas.restore();
    }

    /** The top cell under the point (collage coordinates), or -1. */
    public int hitTest(float x, float y) {
        if (templates.isEmpty()) return -1;
        CollageShape[] shapes = templates.get(templateIndex).shapes;
        // The search starts from the last shape, which is drawn on top, so where cells overlap the
        // top one wins.
        for (int i = shapes.length - 1; i >= 0; i--) {
            // Coordinates are truncated to whole pixels for the Region test.
            if (shapes[i].hitRegion.contains((int) x, (int) y)) return i;
        }
        return -1;
    }

    private boolean hasImage() {
        return selectedShape != null && selectedShape.image != null;
    }

    private void mapTouch(MotionEvent event, int index) {
        touch[0] = event.getX(index);
        touch[1] = event.getY(index);
        updateViewMatrix();
        // The inverse of the drawing matrix takes view pixels back to collage coordinates,
        // matching what hitTest and the drag expect.
        viewMatrix.invert(inverse);
        inverse.mapPoints(touch);
    }

    private static float distance(MotionEvent event) {
        // Needs at least two pointers in the event.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false before the templates exist lets the touch pass on to other views.
        if (templates.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mapTouch(event, 0);
                // On a miss this sets -1 and clears selectedShape, so later events of the gesture
                // leave every image alone.
                selectedIndex = hitTest(touch[0], touch[1]);
                selectedShape = selectedIndex >= 0 ? templates.get(templateIndex).shapes[selectedIndex] : null;
                lastX = touch[0];
                lastY = touch[1];
                if (listener != null) listener.onShapeSelected(selectedIndex);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Each second finger restarts rotation and pinch from the current spread.
                previousAngle = 0;
                snapped = false;
                lastDistance = distance(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (hasImage()) {
                    if (event.getPointerCount() == 1) {
                        mapTouch(event, 0);
                        // The delta is in collage coordinates, so the image follows the finger at
                        // any collage scale.
                        selectedShape.transform.postTranslate(touch[0] - lastX, touch[1] - lastY);
                        lastX = touch[0];
                        lastY = touch[1];
                    } else if (lastDistance > 0) {
                        float d = distance(event);
                        selectedShape.scale(d / lastDistance, d / lastDistance);
                        lastDistance = d;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is.
                mapTouch(event, event.getActionIndex() == 0 ? 1 : 0);
                lastX = touch[0];
                lastY = touch[1];
                break;
            default:
                break;
        }
        // Runs after every event of a gesture on an image cell, downs and ups included, and
        // translateIntoBounds follows each time.
        if (hasImage()) {
            rotationHandler.onTouchEvent(event);
            selectedShape.translateIntoBounds();
        }
        invalidate();
        // The event is consumed even on a miss, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }
}
