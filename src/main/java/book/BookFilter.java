/*
 * Builds the grey-pencil stroke group from an intensity pass and a directional pass, closed by a
 * pass-through exit node.
 */
package book;

import app.effect.DirectionalFilter;
import app.effect.IntensityFilter;
import app.filter2.PassThroughFilter;
import pipeline.StrokeFilterGroup;

import ru.quavilio.collage.model.FilterType;

/**
 * Grey pencil strokes: the stroke chain of the other groups with the colour taken out.
 */
public final class BookFilter extends StrokeFilterGroup {
    public BookFilter(FilterType type) {
        super(type, false, new IntensityFilter(2, -2.0f), new DirectionalFilter(10f, 0.03f), 2f, 10f,
                1.4f, 0f, 0.06f, "FUZINESS", "CONTRAST", "BRIGHTNESS");
        finish(new PassThroughFilter());
    }

    @Override
    public void resetDefaults() {
        // Keys must match the three names given to the super constructor; these are the values a
        // reset writes back.
        setValue("FUZINESS", 10f);
        setValue("CONTRAST", 12f);
        setValue("BRIGHTNESS", 12f);
    }
}
