/*
 * Changes colour saturation in place. Every pixel is read into an int array, and each channel is
 * moved toward or away from the pixel's luma-weighted grey by the factor given to the constructor
 * or setLevel. The array is then written back into the same bitmap, which is returned.
 */
package ru.quavilio.collage.model.subfilters;

import android.graphics.Bitmap;

import filters.SubFilter;

/**
 * Scales each pixel's distance from its grey by the level, clamped: 1 keeps the colours, 0 or less
 * gives grey.
 */
public class SaturationSubfilter implements SubFilter {
    private final String tag;
    private float level;

    public SaturationSubfilter(float level) {
        this("", level);
    }

    public SaturationSubfilter(String tag, float level) {
        this.tag = tag;
        this.level = level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        // Negative levels act as 0, so the result is grey. Levels above 1 push channels past their
        // original distance from grey, so a result can leave 0..255 before Pixels.clamp.
        float k = Math.max(0f, level);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;
            // Example: r=200, g=100, b=0 gives grey 59.8+58.7+0 = 118.5. With k=0.5, red becomes
            // 118.5+81.5*0.5 = 159.25, so 159; green becomes 109 and blue 59.
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            // The alpha byte is carried over unchanged; only the three colour bytes are rebuilt.
            pixels[i] = (p & 0xFF000000) | Pixels.clamp(Math.round(grey + (r - grey) * k)) << 16
                    | Pixels.clamp(Math.round(grey + (g - grey) * k)) << 8 | Pixels.clamp(Math.round(grey + (b - grey) * k));
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    @Override
    public String getTag() {
        return tag;
    }
}
