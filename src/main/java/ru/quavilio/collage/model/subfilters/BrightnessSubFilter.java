/*
 * Builds one 256-entry table that maps each channel value to itself plus brightness, clamped, and
 * applies it to red, green and blue through Pixels.map. The bitmap is changed in place and
 * returned.
 */
package ru.quavilio.collage.model.subfilters;

import android.graphics.Bitmap;

import filters.SubFilter;

/** Adds the brightness to red, green and blue, clamped to 0..255. */
public class BrightnessSubFilter implements SubFilter {
    private final String tag;
    private int brightness;

    public BrightnessSubFilter(int brightness) {
        // Without a tag, the tag is the empty string.
        this("", brightness);
    }

    public BrightnessSubFilter(String tag, int brightness) {
        this.tag = tag;
        this.brightness = brightness;
    }

    public void changeBrightness(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int[] table = new int[256];
        // Example: with brightness 40, 230 becomes 255 and 10 becomes 50; with -40, 20 becomes 0.
        for (int i = 0; i < 256; i++) {
            table[i] = Pixels.clamp(i + brightness);
        }
        return Pixels.map(bitmap, table, table, table);
    }

    @Override
    public String getTag() {
        return tag;
    }
}
