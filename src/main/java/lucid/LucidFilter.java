/*
 * Sets up the shared stroke chain for a vivid look and appends two finishing stages: a saturation
 * boost, then a light texture blend that becomes the group's output.
 */
package lucid;

import android.content.Context;

import app.effect.DirectionalFilter;
import app.effect.IntensityFilter;
import app.effect.TextureBlendFilter;
import d7.SaturationFilter;
import pipeline.StrokeFilterGroup;

import ru.quavilio.collage.model.FilterType;
import ru.quavilio.collage_photo_editor.R;

/**
 * Clear, bright strokes: the stroke chain with the colours lifted, lightly toned with the pop-art texture.
 */
public final class LucidFilter extends StrokeFilterGroup {
    public LucidFilter(FilterType type, Context context) {
        // After the directional pass the arguments are blur 2, sigma 9, contrast 1.2, saturation
        // 1.5 and brightness 0.05; the four names are the values a user can adjust.
        super(type, true, new IntensityFilter(1, -2.2f), new DirectionalFilter(20f, 0.02f), 2f, 9f,
                1.2f, 1.5f, 0.05f, "FUZINESS", "CONTRAST", "BRIGHTNESS", "SATURATION");
        SaturationFilter vivid = new SaturationFilter();
        vivid.saturation = 1.3f;
        TextureBlendFilter output = new TextureBlendFilter(context, R.drawable.popart2);
        output.intensity = 0.25f;
        finish(vivid, output);
    }

    @Override
    public void resetDefaults() {
        // Each value goes through setValue: FUZINESS sets sigma directly, and the other three are
        // handed to the adjust stage by name.
        setValue("FUZINESS", 9f);
        setValue("CONTRAST", 9.3f);
        setValue("BRIGHTNESS", 11.6f);
        setValue("SATURATION", 15f);
    }
}
