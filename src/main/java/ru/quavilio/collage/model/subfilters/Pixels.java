/*
 * Shared helpers for the subfilters. clamp pins a value to 0..255. map reads every pixel into one
 * array, replaces red, green and blue through their tables, keeps alpha, and writes the array back
 * into the same bitmap, so that bitmap must be mutable.
 */
package ru.quavilio.collage.model.subfilters;

import android.graphics.Bitmap;

/** Per-channel look-up on a bitmap's pixels, in place. */
final class Pixels {
    private Pixels() {
    }

    static int clamp(int value) {
        return value < 0 ? 0 : Math.min(255, value);
    }

    static Bitmap map(Bitmap bitmap, int[] red, int[] green, int[] blue) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Holds width times height ints at once, so large bitmaps need that much extra memory.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Each 8-bit channel is taken out of the ARGB int by shifting, looked up, and shifted
            // back; the top byte passes through unchanged.
            pixels[i] = (p & 0xFF000000) | red[(p >> 16) & 0xFF] << 16 | green[(p >> 8) & 0xFF] << 8 | blue[p & 0xFF];
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
