/*
 * Shifts each channel by its own amount, depth times that channel's factor, through three tables
 * passed to Pixels.map. The bitmap is changed in place and returned, and the tag is always empty.
 */
package ru.quavilio.collage.model.subfilters;

import android.graphics.Bitmap;

import filters.SubFilter;

/** Adds depth times each colour factor to its channel, clamped to 0..255. */
public class ColorOverlaySubFilter implements SubFilter {
    private final String tag;
    private final int depth;
    private final float red;
    private final float green;
    private final float blue;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.tag = "";
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int[] r = new int[256];
        int[] g = new int[256];
        int[] b = new int[256];
        for (int i = 0; i < 256; i++) {
            // The offset is added before rounding. Example: depth 50 and red 0.4 add 20, so 240
            // becomes 255; negative factors darken the channel.
            r[i] = Pixels.clamp(Math.round(i + depth * red));
            g[i] = Pixels.clamp(Math.round(i + depth * green));
            b[i] = Pixels.clamp(Math.round(i + depth * blue));
        }
        return Pixels.map(bitmap, r, g, b);
    }

    @Override
    public String getTag() {
        return tag;
    }
}
