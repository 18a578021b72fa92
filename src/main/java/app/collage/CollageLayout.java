/*
 * Turns one template's cell polygons into CollageShape objects placed at an offset, and attaches a
 * mask bitmap to every cell that has a mask entry. Mask bitmaps are looked up by drawable id in a
 * cache that the caller owns and can share across templates. As a result, each mask drawable is
 * decoded at most once per cache.
 */
package app.collage;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import java.util.Map;

import app.collage.config.GroupLayout;
import app.collage.config.MaskEntry;

/** The shapes of one template, placed at an offset in the view. */
public final class CollageLayout {
    public final CollageShape[] shapes;
    /** The overlay shape whose area is cleared out of the shapes drawn before it; -1 for none. */
    public final int porterClearIndex;

    /** Masks are decoded once per drawable into the cache. */
    public CollageLayout(Resources resources, GroupLayout group, int offsetX, int offsetY, Map<Integer, Bitmap> maskCache) {
        shapes = new CollageShape[group.polygons.size()];
        for (int i = 0; i < shapes.length; i++) {
            PointF[] polygon = group.polygons.get(i);
            Bitmap mask = null;
            // Every entry is checked. If several name the same cell, the last match wins.
            for (MaskEntry entry : group.masks) {
                if (entry.polygonIndex == i) {
                    mask = maskCache.get(entry.drawableRes);
                    if (mask == null) {
                        mask = BitmapFactory.decodeResource(resources, entry.drawableRes);
                        maskCache.put(entry.drawableRes, mask);
                    }
                }
            }
            // Shapes start without an image. Masked cells go through the constructor that also
            // takes the mask bitmap.
            shapes[i] = mask != null
                    ? new CollageShape(polygon, null, offsetX, offsetY, mask, false, 0, null, null, 0)
                    : new CollageShape(polygon, null, offsetX, offsetY, false, 0, null, null, 0);
        }
        // The overlay index is copied as is, so -1 stays "no overlay".
        porterClearIndex = group.porterClearIndex;
    }
}
