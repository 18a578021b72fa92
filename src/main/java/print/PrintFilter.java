/*
 * Runs the stroke chain, then thresholds the result and blends it with a fabric texture at 0.3;
 * the blend is the group's output.
 */
package print;

import android.content.Context;

import app.effect.DirectionalFilter;
import app.effect.IntensityFilter;
import app.effect.TextureBlendFilter;
import app.filter2.ThresholdFilter;
import pipeline.StrokeFilterGroup;

import ru.quavilio.collage.model.FilterType;
import ru.quavilio.collage_photo_editor.R;

/**
 * A two-colour print of the strokes on a textured paper.
 */
public final class PrintFilter extends StrokeFilterGroup {
    public PrintFilter(FilterType type, Context context) {
        // Blur 2, sigma 10, contrast 1.2, saturation 1, brightness 0. SATURATION is left out of
        // the names, so getParamNames does not offer it for adjustment.
        super(type, true, new IntensityFilter(2, -2.0f), new DirectionalFilter(10f, 0.02f, 1), 2f, 10f,
                1.2f, 1f, 0f, "FUZINESS", "CONTRAST", "BRIGHTNESS");
        TextureBlendFilter paper = new TextureBlendFilter(context, R.drawable.fabric);
        paper.intensity = 0.3f;
        finish(new ThresholdFilter(), paper);
    }

    @Override
    public void resetDefaults() {
        setValue("FUZINESS", 10f);
        setValue("CONTRAST", 9.3f);
        setValue("BRIGHTNESS", 10f);
    }
}
