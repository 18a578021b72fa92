/*
 * Applies one contrast table to all three channels through Pixels.map, changing the bitmap in
 * place. changeContrast takes effect on the next process call.
 */
package ru.quavilio.collage.model.subfilters;

import android.graphics.Bitmap;

import filters.SubFilter;

/** Scales each channel's distance from mid grey by the contrast: (c / 255 - 0.5) * k + 0.5. */
public class ContrastSubFilter implements SubFilter {
    private final String tag;
    private float contrast;

    public ContrastSubFilter(float contrast) {
        this("", contrast);
    }

    public ContrastSubFilter(String tag, float contrast) {
        this.tag = tag;
        this.contrast = contrast;
    }

    public void changeContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            // Example: a contrast of 1 leaves every value unchanged, and 0 maps every value to
            // round(127.5) = 128; values above 1 push values away from mid grey until they clamp.
            table[i] = Pixels.clamp(Math.round(((i / 255f - 0.5f) * contrast + 0.5f) * 255f));
        }
        return Pixels.map(bitmap, table, table, table);
    }

    @Override
    public String getTag() {
        return tag;
    }
}
