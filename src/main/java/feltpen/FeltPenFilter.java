/*
 * Builds a stroke filter group from an intensity step and a directional step, then closes it with
 * a halftone filter as the texture stage. Three parameter names are passed up and resetDefaults
 * restores each of them.
 */
package feltpen;

import android.content.Context;

import app.effect.DirectionalFilter;
import app.effect.IntensityFilter;
import app.filter2.HalftoneFilter;
import pipeline.StrokeFilterGroup;

import ru.quavilio.collage.model.FilterType;

/**
 * Short marker strokes filled with the halftone texture.
 */
public final class FeltPenFilter extends StrokeFilterGroup {
    public FeltPenFilter(FilterType type, Context context) {
        super(type, true, new IntensityFilter(2, -2.2f), new DirectionalFilter(3f, 0.02f), 2f, 12f,
                1.5f, 1.3f, 0f, "FUZINESS", "CONTRAST", "BRIGHTNESS");
        finish(new HalftoneFilter(context));
    }

    /**
     * Restores only the three names given to the superclass; this filter has no SATURATION, unlike
     * ElegantFilter.
     */
    @Override
    public void resetDefaults() {
        setValue("FUZINESS", 12f);
        setValue("CONTRAST", 13.3f);
        setValue("BRIGHTNESS", 10f);
    }
}
