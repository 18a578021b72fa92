/*
 * Darkens the bitmap in place with a radial falloff. Pixels are read into an array, and each
 * colour channel is multiplied by a keep factor that is 1 at the centre and 1 - alpha/255 at the
 * corners. The array is then written back to the same bitmap, and alpha bytes are left unchanged.
 */
package ru.quavilio.collage.model.subfilters;

import android.content.Context;
import android.graphics.Bitmap;

import filters.SubFilter;

/**
 * Darkens towards the corners: a pixel keeps 1 - (d / dmax)^2 * alpha / 255 of its colour, where d
 * is its distance from the centre and dmax that of a corner.
 */
public class VignetteSubfilter implements SubFilter {
    private final String tag;
    private final int alpha;

    public VignetteSubfilter(Context context, int alpha) {
        this.tag = "";
        // Clamping alpha to 0..255 keeps the keep factor within 0..1, so a channel can only get
        // darker and never goes negative.
        this.alpha = Math.max(0, Math.min(255, alpha));
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        float cx = (w - 1) / 2f;
        float cy = (h - 1) / 2f;
        // max is the squared distance to a corner, and its floor of 1 keeps a 1x1 image from
        // dividing by 0. Example: 101x101 gives cx=cy=50 and max=5000, so a corner at alpha 255
        // keeps 0.
        float max = Math.max(1f, cx * cx + cy * cy);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float keep = 1f - ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max * alpha / 255f;
                int i = y * w + x;
                int p = pixels[i];
                pixels[i] = (p & 0xFF000000) | Math.round(((p >> 16) & 0xFF) * keep) << 16
                        | Math.round(((p >> 8) & 0xFF) * keep) << 8 | Math.round((p & 0xFF) * keep);
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    @Override
    public String getTag() {
        return tag;
    }
}
