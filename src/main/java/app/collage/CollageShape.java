/*
 * Holds one polygon cell of a collage and the photo placed in it, and draws both. Each constructor
 * builds shapePath from the vertices, offsets it, then calls init. init records bounds and paints,
 * builds the hit region and sets the first image transform. In scrapbook mode it contain-fits,
 * scales and tilts the image; otherwise fitImage cover-fits it. Gesture code then changes
 * transform through scale, rotate, clampScale and translateIntoBounds. drawWithClip masks the
 * image with the path or the frame bitmap in an offscreen layer, while draw paints the image with
 * shadow, border and selection handles in image coordinates.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.NinePatchDrawable;
import android.util.Log;

import app.collage.config.BaseLayout;

/**
 * Mutable runtime instance of a collage shape.
 * Owns rendering state (paths, bitmaps, transform, rotation) and interaction state (drag offsets)
 */
public final class CollageShape {
    /**
     * Pixel size of image, read in the constructors before init; both stay 0 when the constructor
     * gets a null image.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Copy of shapePath taken in init after the offset. setInset always scales from this copy, so
     * repeated insets replace each other instead of shrinking the shape again and again.
     */
    public Path originalPath;
    public final boolean scrapBook;
    public Bitmap image;
    /**
     * Region covered by shapePath, built once in init and clipped to the integer-truncated bounds.
     */
    public Region hitRegion;
    /**
     * Current bounds of shapePath, recomputed by setInset; boundsCopy keeps the bounds from init
     * and gives the fixed center that setInset scales about.
     */
    public RectF bounds;
    public RectF boundsCopy;
    /**
     * Maps image pixel coordinates to canvas coordinates; init (scrapbook) or fitImage creates it,
     * and the gesture methods post-concatenate onto it.
     */
    public Matrix transform;
    public Paint strokePaint;
    public final Paint fillPaint = new Paint();
    public final Paint outlinePaint;
    public Paint clearPaint;
    public Path shapePath;
    /**
     * Polygon corners as passed in; the array is stored, not copied, and buildPath needs at least
     * one entry.
     */
    public final PointF[] vertices;
    public Path horizontalGuide;
    public Path verticalGuide;
    /**
     * Reused by setInset for each call and only created in init.
     */
    public Matrix scaleMatrix;

    /**
     * Values for mode: the constructor that takes a frame bitmap sets 3 and the other sets 1. mode
     * chooses whether the frame bitmap or the shape path is the mask in drawWithClip.
     */
    private static final int STYLE_STROKE = 1;
    private static final int STYLE_FILL_WITH_IMAGES_SCRAPBOOK = 3;
    public final int mode;
    /**
     * Its SRC_IN transfer mode keeps image pixels only where the mask has already been drawn in
     * the layer.
     */
    public Paint bitmapPaint;
    public Paint guideBitmapPaint;
    /**
     * Frame bitmap used as mask; only the first constructor sets it, so with the second it stays
     * null and updateBitmapMatrices does nothing.
     */
    public Bitmap bitmap = null;
    public Matrix bitmapMatrix = new Matrix();
    public Matrix initialBitmapMatrix = new Matrix();
    public final Bitmap secondOverlayBitmap;

    /**
     * The scale limits of clampScale; both start at 1.
     */
    public float minScale = 1;
    public float maxScale = 1;
    /**
     * Scratch rectangle for translateIntoBounds, kept as a field so no rectangle is made per call.
     */
    public final RectF mappedRect = new RectF();
    public final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);


    /**
     * Frame-bitmap constructor with a 6 px outline. vertices must be set before buildPath. width
     * and image must be set before init, which reads width for the guide stroke and the image size
     * for the first transform.
     */
    public CollageShape(PointF[] vertices, Bitmap image,
                        int offsetX, int offsetY, Bitmap bitmap, boolean scrapBook, int rotationIndex, Bitmap overlayBitmap, Bitmap secondOverlayBitmap, int scrapBookSize) {
        fillPaint.setColor(Color.WHITE);
        outlinePaint = new Paint();
        outlinePaint.setColor(Color.BLACK);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(6.0f);

        this.bitmap = bitmap;

        this.vertices = vertices;
        this.overlayBitmap = overlayBitmap;
        this.secondOverlayBitmap = secondOverlayBitmap;

        // The width field takes the scrapbook size.
        this.width = scrapBookSize;

        this.scrapBook = scrapBook;
        buildPath();
        // Build the path around the origin, then offset to desired position
        shapePath.offset(offsetX, offsetY);

        this.image = image;
        if (image != null) {
            imageWidth = image.getWidth();
            imageHeight = this.image.getHeight();
        }


        mode = CollageShape.STYLE_FILL_WITH_IMAGES_SCRAPBOOK;
        init(rotationIndex, scrapBook);
    }

    /**
     * Constructor without a frame bitmap: mode is STYLE_STROKE, so the filled path is the mask,
     * and the outline is 8 px.
     */
    public CollageShape(PointF[] vertices, Bitmap image, int offsetX,
                        int offsetY, boolean scrapBook, int rotationIndex, Bitmap overlayBitmap, Bitmap secondOverlayBitmap, int scrapBookSize) {
        fillPaint.setColor(Color.WHITE);
        outlinePaint = new Paint();
        outlinePaint.setColor(Color.BLACK);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(8.0f);

        this.vertices = vertices;
        this.overlayBitmap = overlayBitmap;
        this.secondOverlayBitmap = secondOverlayBitmap;

        // Set before init, which derives the guide stroke from width / 120.
        this.width = scrapBookSize;

        this.scrapBook = scrapBook;

        buildPath();
        // Build the path around the origin, then offset to desired position
        shapePath.offset(offsetX, offsetY);

        this.image = image;
        if (image != null) {
            imageWidth = image.getWidth();
            imageHeight = this.image.getHeight();
        }

        mode = CollageShape.STYLE_STROKE;
        init(rotationIndex, scrapBook);
    }

    public final RectF tmpRect = new RectF();
    public final float[] point = new float[2];
    public float[] tempPoint = new float[2];
    public final Matrix tempMatrix = new Matrix();

    /**
     * Tilt in degrees applied in init's scrapbook branch, picked by rotationIndex, which must lie
     * in 0..8.
     */
    public static final int[] ROTATION_STEPS = {13, -13, -7, -12, 11, 8, -9, 10, 9};

    public float dragOffsetX = 0;
    public float dragOffsetY = 0;

    /**
     * Smallest Manhattan distance between two different vertices, capped at 1500. For example
     * (0,0) and (3,4) give 3 + 4 = 7. Each pair is checked twice, and with fewer than two vertices
     * the cap is returned.
     */
    public final float minDistance() {
        float minDistance = 15 * 100f;
        for (int i = 0; i < vertices.length; i++) {
            for (int j = 0; j < vertices.length; j++) {
                if (i != j) {
                    float distance = Math.abs(vertices[i].x - vertices[j].x) +
                            Math.abs(vertices[i].y - vertices[j].y);

                    if (distance < minDistance) {
                        minDistance = distance;
                    }
                }
            }
        }
        return minDistance;
    }

    /**
     * Shrinks the shape so it sits inset pixels in from each side of an mw by mh box, scaling
     * about the center of the initial bounds. For example mw = 200 and inset 10 give (200 - 20) /
     * 200 = 0.9. bounds and the frame matrices are then rebuilt.
     */
    public final void setInset(float inset, float mw, float mh) {
        float dx = inset * 2;
        scaleMatrix.reset();
        scaleMatrix.setScale((mw - dx) / mw, (mh - dx) / mh, boundsCopy.centerX(), boundsCopy.centerY());
        originalPath.transform(scaleMatrix, shapePath);
        shapePath.computeBounds(bounds, true);
        if (mode == CollageShape.STYLE_FILL_WITH_IMAGES_SCRAPBOOK)
            updateBitmapMatrices();
    }

    /**
     * Cover fit: the larger ratio makes the image fill bounds and the overflow is split evenly.
     * Bounds 200x100 with a 400x400 image give sx 0.5 and sy 0.25, so scale is 0.5. The image is
     * then 200x200 and ty = top - 50.
     */
    public final void fitImage() {
        float sx = bounds.width() / imageWidth;
        float sy = bounds.height() / imageHeight;

        float scale = sx > sy ? sx : sy;

        float ty = bounds.top - (imageHeight * scale - bounds.height()) / 2;
        float tx = bounds.left - (imageWidth * scale - bounds.width()) / 2;

        transform = new Matrix();
        transform.reset();
        transform.postScale(scale, scale);
        transform.postTranslate(tx, ty);

        if (mode == CollageShape.STYLE_FILL_WITH_IMAGES_SCRAPBOOK)
            updateBitmapMatrices();

        // Scrapbook images may shrink to half or grow to double the fit. Otherwise the fit scale
        // is the minimum, so the image never gets smaller than the cell, and it may zoom to four
        // times.
        if (this.scrapBook) {
            minScale = scale / 2;
            maxScale = scale * 2;
        } else {
            minScale = scale;
            maxScale = scale * 4;
        }
    }

    /**
     * Contain fit: the smaller ratio keeps the whole frame bitmap inside, centered. bitmapMatrix
     * follows the current bounds, initialBitmapMatrix the initial boundsCopy.
     */
    public final void updateBitmapMatrices() {
        // Bounds 200x100 with a 100x100 bitmap give sx 2 and sy 1. The scale is 1 and tx = left +
        // 50, so the bitmap is centered horizontally.
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            float sx = bounds.width() / bitmapWidth;
            float sy = bounds.height() / bitmapHeight;

            float scale = sx > sy ? sy : sx;

            float ty = bounds.top - (bitmapHeight * scale - bounds.height()) / 2;
            float tx = bounds.left - (bitmapWidth * scale - bounds.width()) / 2;

            bitmapMatrix = new Matrix();
            bitmapMatrix.reset();
            bitmapMatrix.postScale(scale, scale);
            bitmapMatrix.postTranslate(tx, ty);

            sx = boundsCopy.width() / bitmapWidth;
            sy = boundsCopy.height() / bitmapHeight;

            scale = sx > sy ? sy : sx;

            ty = boundsCopy.top - (bitmapHeight * scale - boundsCopy.height()) / 2;
            tx = boundsCopy.left - (bitmapWidth * scale - boundsCopy.width()) / 2;

            initialBitmapMatrix = new Matrix();
            initialBitmapMatrix.reset();
            initialBitmapMatrix.postScale(scale, scale);
            initialBitmapMatrix.postTranslate(tx, ty);
        }
    }

    /**
     * When outlinePictureForScrapBook is true, layerId must be a layer the caller saved. The
     * initial outline or frame is erased with clearPaint and that layer is restored before the
     * image is drawn.
     */
    public final void drawWithClip(Canvas canvas, int layerId, boolean outlinePictureForScrapBook) {
        if (outlinePictureForScrapBook) {
            if (mode == CollageShape.STYLE_FILL_WITH_IMAGES_SCRAPBOOK) {
                if (bitmap != null && !bitmap.isRecycled())
                    canvas.drawBitmap(bitmap, initialBitmapMatrix, clearPaint);
            } else {
                canvas.drawPath(originalPath, clearPaint);
            }
            canvas.restoreToCount(layerId);
        }
        if (image == null) {
            // image in this shape is not set yet, draw image drawer
            canvas.drawPath(shapePath, fillPaint);
        } else {
            // drawBounds is the image rectangle mapped through transform, so the saved layer
            // covers just the area the image lands on.
            float padding = 0;
            RectF drawBounds = new RectF();
            drawBounds.left = padding;
            drawBounds.top = padding;
            drawBounds.right = imageWidth + padding;
            drawBounds.bottom = imageHeight + padding;
            transform.mapRect(drawBounds);

            layerId = canvas.saveLayer(drawBounds, null);

            // The mask goes into the fresh layer first. strokePaint has the default fill style, so
            // the path is filled, not just outlined.
            if (mode == CollageShape.STYLE_FILL_WITH_IMAGES_SCRAPBOOK) {
                if (bitmap != null && !bitmap.isRecycled())
                    canvas.drawBitmap(bitmap, bitmapMatrix, guideBitmapPaint);
            } else {
                canvas.drawPath(shapePath, strokePaint);
            }
            // Drawn with SRC_IN, so only image pixels over the mask survive; restoring the layer
            // then composites the result onto the canvas.
            canvas.drawBitmap(image, transform, bitmapPaint);

            canvas.restoreToCount(layerId);
        }
    }

    public final float[] points = new float[2];
    public PointF center = new PointF();

    public final int shadowPadding = 16;
    public NinePatchDrawable shadowDrawable;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * shadowDrawable must be assigned before a shape with an image is drawn. After
     * concat(transform) all drawing is in image coordinates, so screen-size values are divided by
     * getScale().
     */
    public final void draw(Canvas canvas, boolean isOnlyCollage, boolean showGuides) {
        // Without an image the cell is a white polygon with a black outline.
        if (image == null) {
            // image in this shape is not set yet, draw image drawer
            canvas.drawPath(shapePath, fillPaint);
            canvas.drawPath(shapePath, outlinePaint);
        } else {
            canvas.save();
            // From here on coordinates are image pixels, so (0,0) to (imageWidth,imageHeight) is
            // the photo wherever it has been moved or rotated.
            canvas.concat(transform);

            // The shadow reaches shadowPadding + borderWidth = 22 image pixels past each edge of
            // the photo.
            shadowDrawable.setBounds(
                    -shadowPadding - this.borderWidth,
                    -shadowPadding - this.borderWidth,
                    imageWidth + shadowPadding + this.borderWidth,
                    imageHeight + shadowPadding + this.borderWidth);
            shadowDrawable.draw(canvas);

            canvas.drawBitmap(image, 0, 0, imagePaint);

            // Selection decoration: the handle frame, corner handle bitmaps and optional center
            // guides.
            if (isOnlyCollage) {
                // Divides by the current scale so the frame line keeps a fixed screen width;
                // strokeWidth 6 at scale 2 gives 3 image pixels, which show as 6 on screen.
                scaledStrokeWidth = strokeWidth * (1f / getScale());
                handlePaint.setStrokeWidth(scaledStrokeWidth);
                canvas.drawRect(handleRect, handlePaint);

                if (topLeftMatrix == null) {
                    topLeftMatrix = new Matrix();
                }
                if (bottomRightMatrix == null) {
                    bottomRightMatrix = new Matrix();
                }

                topLeftMatrix.reset();
                bottomRightMatrix.reset();


                // Handle bitmap width is read once from overlayBitmap and then cached.
                if (bitmapWidth == 0 && overlayBitmap != null)
                    bitmapWidth = overlayBitmap.getWidth();

                if (width <= 0)
                    width = 720;
                // Handles are a tenth of width: 720 gives newW 72, and a 144 px bitmap then gets
                // scale 0.5.
                float newW = width / 20f * 2;

                float scale = newW / bitmapWidth;

                // 72 / 1.4 gives a spacing of about 51.4.
                guideSpacing = ((bitmapWidth * scale) / 1.4f);

                topLeftMatrix.postScale(scale, scale);
                // Shifts each handle so its center sits on a corner of handleRect, which lies
                // handleMargin outside the image.
                topLeftMatrix.postTranslate(
                        -handleMargin - (bitmapWidth * (scale)) / 2f,
                        -handleMargin - (bitmapWidth * (scale)) / 2f);
                bottomRightMatrix.postScale(scale, scale);
                bottomRightMatrix.postTranslate(
                        imageWidth + handleMargin - (bitmapWidth * (scale)) / 2f,
                        imageHeight + handleMargin - (bitmapWidth * (scale)) / 2f);
                float inverseScale = 1 / getScale();


                // Undoes the zoom about each handle's corner, so handles keep the same screen size
                // at any scale.
                bottomRightMatrix.postScale(inverseScale, inverseScale, handleRect.right, handleRect.bottom);
                topLeftMatrix.postScale(inverseScale, inverseScale, handleRect.left, handleRect.top);

                // Set after the frame was stroked, so the new value applies from the next draw
                // call: 720 gives 6.
                if (width > 0)
                    strokeWidth = width / 120f;

                if (overlayBitmap != null && !overlayBitmap.isRecycled())
                    canvas.drawBitmap(overlayBitmap, topLeftMatrix, handlePaint);
                if (secondOverlayBitmap != null && !secondOverlayBitmap.isRecycled())
                    canvas.drawBitmap(secondOverlayBitmap, bottomRightMatrix, handlePaint);

                if (showGuides) {
                    canvas.drawPath(verticalGuide, guidePaint);
                    canvas.drawPath(horizontalGuide, guidePaint);
                }
            }
            // borderWidth / 2 is integer division (3), so the 6 px border is centered on the photo
            // edge, half inside and half outside.
            canvas.drawRect(
                    -borderWidth / 2,
                    -borderWidth / 2,
                    imageWidth + borderWidth / 2,
                    imageHeight + borderWidth / 2,
                    borderPaint);

            // Undoes the concat above, so later drawing is in canvas coordinates again.
            canvas.restore();
        }
    }

    /**
     * EVEN_ODD fill makes the areas where a self-crossing polygon overlaps itself into holes. The
     * path uses the raw vertex coordinates, and the constructors offset it afterwards.
     */
    public final void buildPath() {
        shapePath = new Path();
        shapePath.setFillType(Path.FillType.EVEN_ODD);
        // Let's move to start point
        shapePath.moveTo(vertices[0].x, vertices[0].y);

        for (int i = 1; i < vertices.length; i++) {
            shapePath.lineTo(vertices[i].x, vertices[i].y);
        }
        // Connect last point to first
        shapePath.lineTo(vertices[0].x, vertices[0].y);
        shapePath.close();
    }

    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint guidePaint = new Paint();
    public RectF handleRect;
    public final Bitmap overlayBitmap;
    public int bitmapWidth = 0;
    public float guideSpacing = 0f;
    public final float[] matrixValues = new float[9];
    public Matrix topLeftMatrix;
    public Matrix bottomRightMatrix;
    public int width;

    /**
     * Reads the length of the matrix's first column, which rotation leaves unchanged. Scale 2
     * rotated 90 degrees gives scaleX 0 and skewY 2, so the result is 2. A zero result returns 1,
     * so callers can divide by it.
     */
    public final float getScale() {
        transform.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float skewY  = matrixValues[Matrix.MSKEW_Y];
        float scale = (float) Math.sqrt(scaleX * scaleX + skewY * skewY);

        return scale <= 0 ? 1f : scale;
    }
    public float strokeWidth = 8f;
    public float scaledStrokeWidth = 8f;
    public float handleMargin = 25;

    public final int borderWidth = 6;

    /**
     * Must run after shapePath is built and offset and after image and width are set. It copies
     * the path, records bounds, makes the paints, sets the first transform and builds the hit
     * region and the guides.
     */
    public final void init(int rotationIndex, boolean scrapBook) {
        bounds = new RectF();
        originalPath = new Path(shapePath);
        shapePath.computeBounds(bounds, true);
        boundsCopy = new RectF(bounds);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setFilterBitmap(true);

        guideBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        guideBitmapPaint.setFilterBitmap(true);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setFilterBitmap(true);

        if (scrapBook) {
            transform = new Matrix();

            // Contain fit: bounds 300x200 and a 600x600 image give 0.5 and about 0.333. The
            // smaller wins, and it is then multiplied by BaseLayout.scrapBookShapeScale.
            float trSx = bounds.width() / imageWidth;
            float trSy = bounds.height() / imageHeight;

            float scaleMacro = Math.min(trSx, trSy);

            float trScale = this.scrapBook ? scaleMacro * BaseLayout.scrapBookShapeScale : scaleMacro;
            Log.e("Shape", "Collage.scrapBookShapeScale " + BaseLayout.scrapBookShapeScale);
            // Centers the scaled image inside bounds on both axes.
            float trTy = bounds.top + (bounds.height() - imageHeight * trScale) / 2;
            float trTx = bounds.left + (bounds.width() - imageWidth * trScale) / 2;

            transform.reset();
            transform.postScale(trScale, trScale);
            transform.postTranslate(trTx, trTy);

            // Initialize appropriate scale limits for scrapbook vs normal mode
            float initScale = getScale();
            if (this.scrapBook) {
                minScale = initScale / 2;
                maxScale = initScale * 2;
            } else {
                minScale = initScale;
                maxScale = initScale * 4;
            }

            // Compensate for initial pre-scale so the 25px visual edge and line thickness are constant
            float initInverseScale = 1f / initScale;
            scaledStrokeWidth = strokeWidth * initInverseScale;
            handleMargin = 25f * initInverseScale;

            // Tilt about the center of bounds, applied after the limits are read; getScale ignores
            // rotation anyway.
            transform.postRotate(ROTATION_STEPS[rotationIndex],
                    bounds.left + bounds.width() / 2,
                    bounds.top + bounds.height() / 2);

            // Frame around the photo in image coordinates, handleMargin outside each edge.
            handleRect = new RectF(-handleMargin, -handleMargin, imageWidth + handleMargin, imageHeight + handleMargin);


            // Opaque, so the frame and the handle bitmaps drawn with this paint show.
            handlePaint.setColor(0xFF000000 | 1290417);
            handlePaint.setFilterBitmap(true);
            handlePaint.setStyle(Paint.Style.STROKE);
            handlePaint.setStrokeWidth(scaledStrokeWidth);

            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setAntiAlias(true);
        } else {
            fitImage();
        }

        // Rounds the corners of the mask path with a radius of 3.
        strokePaint.setPathEffect(new CornerPathEffect(3));

        scaleMatrix = new Matrix();

        hitRegion = new Region();
        // Region.setPath needs a clip region, here bounds truncated to integers.
        hitRegion.setPath(shapePath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

        if (scrapBook) {
            // Opaque, so the dashed guides show.
            guidePaint.setColor(0xFF000000 | 7829368);
            guidePaint.setStyle(Paint.Style.STROKE);
            // Guide line and dash length are width / 120, with 5 px when width is 0; dashes and
            // gaps are equal.
            float strokeWidthLine = width / 120f;
            if (strokeWidthLine <= 0) strokeWidthLine = 5f;
            guidePaint.setStrokeWidth(strokeWidthLine);
            float[] lineWidth = {strokeWidthLine, strokeWidthLine};
            guidePaint.setPathEffect(new DashPathEffect(lineWidth, 0));
            verticalGuide = new Path();
            // Guides cross the image center and reach a fifth of the image past each edge, using
            // integer division: a height of 500 gives -100 to 600.
            verticalGuide.moveTo(imageWidth / 2, -imageHeight / 5);
            verticalGuide.lineTo(imageWidth / 2, imageHeight * 6 / 5);

            horizontalGuide = new Path();
            horizontalGuide.moveTo(-imageWidth / 5, imageHeight / 2);
            horizontalGuide.lineTo(imageWidth * 6 / 5, imageHeight / 2);
        }
    }

    /**
     * Scales about the image's current center on the canvas. That center is left in points, where
     * clampScale reads it.
     */
    public final void scale(float sx, float sy) {
        points[0] = imageWidth / 2;
        points[1] = imageHeight / 2;
        transform.mapPoints(points);
        transform.postScale(sx, sy, points[0], points[1]);
        clampScale();
    }

    /**
     * Relies on points from the last scale or rotate call. minScale 0.5 with scale 0.4 gives
     * adjust 1.25.
     */
    public final void clampScale() {
        // At most one of the two corrections applies. Example: minScale 0.5 and scale 0.4 give
        // 1.25, which brings the scale back to exactly 0.5.
        float scale = getScale();
        if (scale < minScale) {
            float adjust = (minScale / scale);
            transform.postScale(adjust, adjust, points[0], points[1]);
        }
        if (scale > maxScale) {
            float adjust = (maxScale / scale);
            transform.postScale(adjust, adjust, points[0], points[1]);
        }
    }

    /**
     * Moves the image so its axis-aligned mapped rectangle covers bounds again. Mapped left 10
     * against a bounds left of 0 gives dx = -10. The right and bottom checks run later, so they
     * win when both edges fail.
     */
    public final void translateIntoBounds() {
        float dx = 0;
        float dy = 0;

        float mw = imageWidth;
        float mh = imageHeight;
        mappedRect.set(0, 0, mw, mh);
        transform.mapRect(mappedRect);

        if (mappedRect.left > bounds.left) dx = bounds.left - mappedRect.left;
        if (mappedRect.top > bounds.top) dy = bounds.top - mappedRect.top;
        if (mappedRect.right < bounds.right) dx = bounds.right - mappedRect.right;
        if (mappedRect.bottom < bounds.bottom) dy = bounds.bottom - mappedRect.bottom;
        transform.postTranslate(dx, dy);
    }

    /**
     * Rotates about the image's mapped center and leaves that center in points for a following
     * clampScale.
     */
    public final void rotate(float degrees) {
        points[0] = imageWidth / 2;
        points[1] = imageHeight / 2;
        transform.mapPoints(points);
        transform.postRotate(degrees, points[0], points[1]);
    }
}
