package book;

import app.filter2.PassThroughFilter;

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
 * Grey pencil strokes: the stroke chain of the other groups with the colour taken out.
 */
public final class BookFilter extends FilterGroup {
    public final FilterType type;
    public final boolean enabled;
    public final MultiFaceLicFilter fuzziness;
    public final ContrastBrightnessFilter adjust;

    public BookFilter(FilterType type) {
        this.type = type;
        enabled = false;
        ArrayList<String> list = new ArrayList<>();
        list.add("FUZINESS");
        list.add("CONTRAST");
        list.add("BRIGHTNESS");
        parameterNames = list;

        IntensityFilter intensity = new IntensityFilter(2, -2.0f);
        DirectionalFilter directional = new DirectionalFilter(10f, 0.03f);
        SobelFilter sobel = new SobelFilter();
        GaussianBlurFilter gaussian = new GaussianBlurFilter(2f);
        EigenFilter eigen = new EigenFilter();
        fuzziness = new MultiFaceLicFilter();
        fuzziness.sigma = 10f;
        adjust = new ContrastBrightnessFilter();
        adjust.contrast = 1.4f;
        adjust.saturation = 0f;
        adjust.brightness = 0.06f;
        PassThroughFilter output = new PassThroughFilter();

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
        adjust.addTarget(output);
        output.addTarget(this);

        addInitialFilter(intensity);
        addFilter(directional);
        addFilter(sobel);
        addFilter(gaussian);
        addFilter(eigen);
        addFilter(fuzziness);
        addFilter(adjust);
        addTerminalFilter(output);
    }

    @Override
    public void resetDefaults() {
        setValue("FUZINESS", 10f);
        setValue("CONTRAST", 12f);
        setValue("BRIGHTNESS", 12f);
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
