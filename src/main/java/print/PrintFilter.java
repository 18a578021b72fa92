package print;

import android.content.Context;

import app.effect.TextureBlendFilter;
import app.filter2.ThresholdFilter;
import ru.quavilio.collage_photo_editor.R;

import app.effect.ContrastBrightnessFilter;
import app.effect.DirectionalFilter;
import app.effect.IntensityFilter;
import app.filter.EigenFilter;
import app.filter.GaussianBlurFilter;
import app.filter.MultiFaceLicFilter;
import app.filter.SobelFilter;
import glfilters.RenderCallback;
import pipeline.FilterGroup;

import java.util.ArrayList;

import ru.quavilio.collage.model.FilterType;

/**
 * A two-colour print of the strokes on a textured paper.
 */
public final class PrintFilter extends FilterGroup {
    public final FilterType type;
    public final boolean enabled;
    public final MultiFaceLicFilter fuzziness;
    public final ContrastBrightnessFilter adjust;

    public PrintFilter(FilterType type, Context context) {
        this.type = type;
        enabled = true;
        ArrayList<String> list = new ArrayList<>();
        list.add("FUZINESS");
        list.add("CONTRAST");
        list.add("BRIGHTNESS");
        parameterNames = list;

        IntensityFilter intensity = new IntensityFilter(2, -2.0f);
        DirectionalFilter directional = new DirectionalFilter(10f, 0.02f, 1);
        SobelFilter sobel = new SobelFilter();
        GaussianBlurFilter gaussian = new GaussianBlurFilter(2f);
        EigenFilter eigen = new EigenFilter();
        fuzziness = new MultiFaceLicFilter();
        fuzziness.sigma = 10f;
        adjust = new ContrastBrightnessFilter();
        adjust.contrast = 1.2f;
        adjust.saturation = 1f;
        adjust.brightness = 0f;
        ThresholdFilter threshold = new ThresholdFilter();
        TextureBlendFilter paper = new TextureBlendFilter(context, R.drawable.fabric);
        paper.intensity = 0.3f;

        intensity.addTarget(directional);
        directional.addTarget(sobel);
        directional.addTarget(fuzziness);
        sobel.addTarget(gaussian);
        gaussian.addTarget(eigen);
        eigen.addTarget(fuzziness);
        // Slot 0 takes the directional pass and slot 1 the eigen result.
        fuzziness.registerInput(directional, 0);
        fuzziness.registerInput(eigen, 1);
        fuzziness.addTarget(adjust);
        adjust.addTarget(threshold);
        threshold.addTarget(paper);
        paper.addTarget(this);

        addInitialFilter(intensity);
        addFilter(directional);
        addFilter(sobel);
        addFilter(gaussian);
        addFilter(eigen);
        addFilter(fuzziness);
        addFilter(adjust);
        addFilter(threshold);
        addTerminalFilter(paper);
    }

    @Override
    public void resetDefaults() {
        setValue("FUZINESS", 10f);
        setValue("CONTRAST", 9.3f);
        setValue("BRIGHTNESS", 10f);
    }

    @Override
    public void setValue(String name, float value) {
        if (name.equals("FUZINESS")) {
            fuzziness.sigma = value;
        } else if (name.equals("CONTRAST") || name.equals("BRIGHTNESS") || name.equals("SATURATION")) {
            adjust.setValue(name, value);
        }
    }

    @Override
    public float getValue(String name) {
        if (name.equals("FUZINESS")) {
            return fuzziness.sigma;
        }
        return name.equals("CONTRAST") || name.equals("BRIGHTNESS") || name.equals("SATURATION") ? adjust.getValue(name) : 0f;
    }

    @Override
    public void addRenderCallback(RenderCallback callback) {
        addTarget(callback);
    }

    @Override
    public boolean isSubscription() {
        return enabled;
    }

    @Override
    public FilterType getType() {
        return type;
    }
}
