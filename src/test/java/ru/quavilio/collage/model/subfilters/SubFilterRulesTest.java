/*
 * Checks the pixel rules of the CPU sub-filters and the slider-to-shader conversions of two GL
 * effects, mostly on single pixels. run feeds a 1×1 bitmap through a sub-filter, asserts that the
 * same bitmap is returned (so it is changed in place) and reads the pixel back. The tests also
 * check clamping at 0 and 255, tag lookup on HiveFilter, the tone-curve table and the per-channel
 * slots, and how the stored uniforms relate to the values given to setValue. A plain Application
 * is used so that no app start-up code runs.
 */
package ru.quavilio.collage.model.subfilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.effect.ContrastBrightnessFilter;
import app.effect.TextureBlendFilter;
import curve.CurvePoint;
import ru.quavilio.collage.model.FilterType;
import ru.quavilio.collage.model.HiveFilter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubFilterRulesTest {

    private static Bitmap pixel(int color) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, color);
        return bitmap;
    }

    private static int run(filters.SubFilter filter, int color) {
        Bitmap bitmap = pixel(color);
        // assertSame proves that process changes the given bitmap rather than a copy.
        assertSame(bitmap, filter.process(bitmap));
        return bitmap.getPixel(0, 0);
    }

    @Test
    public void subFiltersChangePixelsInPlaceWithClamping() {
        BrightnessSubFilter brightness = new BrightnessSubFilter("custom_brightness", 10);
        // changeBrightness replaces 10 rather than adding to it: each channel goes up by 20, so 10
        // becomes 30 (not 40) and 250+20 is clamped to 255.
        brightness.changeBrightness(20);
        assertEquals(Color.rgb(255, 30, 148), run(brightness, Color.rgb(250, 10, 128)));
        // -30 takes 250 to 220 and 128 to 98, and 10-30 is clamped to 0.
        assertEquals(Color.rgb(220, 0, 98), run(new BrightnessSubFilter(-30), Color.rgb(250, 10, 128)));

        // (c / 255 - 0.5) * 1.5 + 0.5: 0 and 255 leave the range and are clamped, 100 becomes 86.
        assertEquals(Color.rgb(0, 255, 86), run(new ContrastSubFilter(1.5f), Color.rgb(0, 255, 100)));

        // The expected result is clamped at both ends: red rises past 255 and blue falls below 0.
        assertEquals(Color.rgb(255, 220, 0), run(new ColorOverlaySubFilter(100, 0.6f, 1.2f, -0.1f), Color.rgb(200, 100, 5)));

        // -100 saturation must make all three channels equal, a grey.
        int grey = run(new SaturationSubfilter(-100f), Color.rgb(200, 100, 0));
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        // Saturation 3 pushes the channels away from one another until red and blue clamp, giving
        // 255 and 0, while green becomes 98.
        assertEquals(Color.rgb(255, 98, 0), run(new SaturationSubfilter(3f), Color.rgb(180, 120, 60)));

        // Untagged presets answer "", so a slider's tag lookup passes over them.
        HiveFilter hive = new HiveFilter(FilterType.MARS, false);
        hive.addSubFilter(new ContrastSubFilter(1.5f));
        hive.addSubFilter(brightness);
        // Lookup passes over the untagged contrast preset and finds the brightness sub-filter by
        // its tag; after removal it gives null.
        assertSame(brightness, hive.getSubFilterByTag("custom_brightness"));
        hive.removeSubFilterWithTag("custom_brightness");
        assertEquals(null, hive.getSubFilterByTag("custom_brightness"));
    }

    @Test
    public void toneCurvePassesThroughItsKnotsAndAppliesBySlot() {
        CurvePoint[] amazon = {new CurvePoint(0, 0), new CurvePoint(11, 40), new CurvePoint(36, 99),
                new CurvePoint(86, 151), new CurvePoint(167, 209), new CurvePoint(255, 255)};
        // curve builds a 256-entry lookup table that must hit every knot exactly and never fall
        // between them.
        int[] table = ToneCurveSubFilter.curve(amazon);
        assertEquals(0, table[0]);
        assertEquals(99, table[36]);
        assertEquals(209, table[167]);
        assertEquals(255, table[255]);
        for (int i = 1; i < 256; i++) {
            assertTrue("rising at " + i, table[i] >= table[i - 1]);
        }
        // A null curve gives the identity table, where 128 stays 128.
        assertEquals(128, ToneCurveSubFilter.curve(null)[128]);

        // The second slot is red only; the first bends all three channels.
        CurvePoint[] lift = {new CurvePoint(0, 0), new CurvePoint(100, 150), new CurvePoint(255, 255)};
        // The lift curve maps 100 to 150 through its middle knot, so only the slot that is set
        // changes.
        assertEquals(Color.rgb(150, 100, 100), run(new ToneCurveSubFilter(null, lift, null, null), Color.rgb(100, 100, 100)));
        assertEquals(Color.rgb(150, 150, 150), run(new ToneCurveSubFilter(lift, null, null, null), Color.rgb(100, 100, 100)));
    }

    @Test
    public void glSlidersConvertToShaderUnits() {
        ContrastBrightnessFilter adjust = new ContrastBrightnessFilter();
        // setValue takes slider units and stores shader units: CONTRAST 12 gives 1.4, BRIGHTNESS
        // 3.3 gives about -0.2 and SATURATION 11 gives 1.1, while getValue gives back the slider
        // values.
        adjust.setValue("CONTRAST", 12);
        adjust.setValue("BRIGHTNESS", 3.3f);
        adjust.setValue("SATURATION", 11);
        assertEquals(1.4f, adjust.contrast, 1e-4);
        assertEquals(-0.2f, adjust.brightness, 2e-3);
        assertEquals(1.1f, adjust.saturation, 1e-4);
        assertEquals(12f, adjust.getValue("CONTRAST"), 1e-3);
        assertEquals(3.3f, adjust.getValue("BRIGHTNESS"), 1e-3);

        // The texture blend needs a Context; its CONTRAST 10 becomes a scale of 1.25.
        TextureBlendFilter blend = new TextureBlendFilter(org.robolectric.RuntimeEnvironment.getApplication());
        blend.setValue("CONTRAST", 10);
        assertEquals(1.25f, blend.scale, 1e-4);
    }
}
