/*
 * Sets up a stroke filter group with fixed constructor settings and adds a fabric texture blend at
 * half intensity. It also defines the default values of its four adjustable settings.
 */
package wave;

import android.content.Context;

import app.effect.DirectionalFilter;
import app.effect.IntensityFilter;
import app.effect.TextureBlendFilter;
import pipeline.StrokeFilterGroup;

import ru.quavilio.collage.model.FilterType;
import ru.quavilio.collage_photo_editor.R;

/**
 * Long flowing strokes in strong colour over the fabric texture.
 */
public final class WaveFilter extends StrokeFilterGroup {
    public WaveFilter(FilterType type, Context context) {
        super(type, true, new IntensityFilter(1, -2.0f), new DirectionalFilter(30f, 0.02f), 2f, 14f,
                1.25f, 1.3f, 0f, "FUZINESS", "CONTRAST", "BRIGHTNESS", "SATURATION");
        TextureBlendFilter texture = new TextureBlendFilter(context, R.drawable.fabric);
        // The intensity is set before finish receives the texture.
        texture.intensity = 0.5f;
        finish(texture);
    }

    /**
     * resetDefaults restores the four settings by the same keys the constructor names, using
     * FUZINESS 14 and CONTRAST, BRIGHTNESS and SATURATION 10, 10 and 13.
     */
    @Override
    public void resetDefaults() {
        setValue("FUZINESS", 14f);
        setValue("CONTRAST", 10f);
        setValue("BRIGHTNESS", 10f);
        setValue("SATURATION", 13f);
    }
}
