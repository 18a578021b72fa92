/*
 * Builds a stroke filter group from an intensity step and a directional step, then closes it with
 * the fairy_tale texture blended at 0.6. Each of the four names passed to the superclass is given
 * its default value in resetDefaults.
 */
package elegant;

import android.content.Context;

import app.effect.DirectionalFilter;
import app.effect.IntensityFilter;
import app.effect.TextureBlendFilter;
import pipeline.StrokeFilterGroup;

import ru.quavilio.collage.model.FilterType;
import ru.quavilio.collage_photo_editor.R;

/**
 * Fine, soft strokes in muted colours over the fairy-tale texture.
 */
public final class ElegantFilter extends StrokeFilterGroup {
    public ElegantFilter(FilterType type, Context context) {
        super(type, true, new IntensityFilter(2, -2.0f), new DirectionalFilter(5f, 0.02f), 1f, 8f,
                1.3f, 0.8f, 0.03f, "FUZINESS", "CONTRAST", "BRIGHTNESS", "SATURATION");
        TextureBlendFilter texture = new TextureBlendFilter(context, R.drawable.fairy_tale);
        texture.intensity = 0.6f;
        finish(texture);
    }

    /**
     * Resets exactly the four parameters named in the constructor; a parameter added there would
     * also need a line here to be reset.
     */
    @Override
    public void resetDefaults() {
        setValue("FUZINESS", 8f);
        setValue("CONTRAST", 10.7f);
        setValue("BRIGHTNESS", 11f);
        setValue("SATURATION", 8f);
    }
}
