/*
 * Builds the stroke pipeline once in the constructor and gives subclasses finish to append their
 * own stages. The intensity filter is the only initial filter; the chain splits at the directional
 * pass and rejoins at fuzziness, which takes both branches. finish makes the last appended stage
 * terminal and points it at the group, so FilterGroup.onTextureReady passes its result on.
 * setValue and getValue map parameter names onto fuzziness and adjust.
 */
package pipeline;

import app.effect.ContrastBrightnessFilter;
import app.effect.DirectionalFilter;
import app.effect.IntensityFilter;
import app.filter.EigenFilter;
import app.filter.GaussianBlurFilter;
import app.filter.MultiFaceLicFilter;
import app.filter.SobelFilter;
import glfilters.RenderCallback;
import glfilters.TypedFilter;

import java.util.ArrayList;
import java.util.Arrays;

import ru.quavilio.collage.model.FilterType;

/**
 * The stroke chain of the BOOK, WAVE, ELEGANT, LUCID, FELTPEN and PRINT groups: intensity and a
 * directional pass, Sobel, blur and eigen vectors into the line-integral strokes, then contrast,
 * brightness and saturation. Each group puts its own finish behind the adjust stage.
 */
public abstract class StrokeFilterGroup extends FilterGroup {
    public final FilterType type;
    public final boolean enabled;
    public final MultiFaceLicFilter fuzziness;
    public final ContrastBrightnessFilter adjust;

    protected StrokeFilterGroup(FilterType type, boolean enabled, IntensityFilter intensity,
            DirectionalFilter directional, float blur, float sigma, float contrast, float saturation,
            float brightness, String... parameterNames) {
        this.type = type;
        this.enabled = enabled;
        // Copying the varargs into an ArrayList means the list that getParamNames returns does not
        // share the caller's array.
        this.parameterNames = new ArrayList<>(Arrays.asList(parameterNames));

        SobelFilter sobel = new SobelFilter();
        GaussianBlurFilter gaussian = new GaussianBlurFilter(blur);
        EigenFilter eigen = new EigenFilter();
        fuzziness = new MultiFaceLicFilter();
        fuzziness.sigma = sigma;
        adjust = new ContrastBrightnessFilter();
        adjust.contrast = contrast;
        adjust.saturation = saturation;
        adjust.brightness = brightness;

        intensity.addTarget(directional);
        directional.addTarget(sobel);
        // The directional result feeds two paths: straight into fuzziness, and also through Sobel,
        // blur and eigen before it reaches fuzziness again.
        directional.addTarget(fuzziness);
        sobel.addTarget(gaussian);
        gaussian.addTarget(eigen);
        eigen.addTarget(fuzziness);
        // Slot 0 takes the directional pass and slot 1 the eigen result.
        fuzziness.registerInput(directional, 0);
        fuzziness.registerInput(eigen, 1);
        fuzziness.addTarget(adjust);

        // Only intensity receives the group's input, and every stage is also listed in filters so
        // that destroy reaches it.
        addInitialFilter(intensity);
        addFilter(directional);
        addFilter(sobel);
        addFilter(gaussian);
        addFilter(eigen);
        addFilter(fuzziness);
        addFilter(adjust);
    }

    /** Chains the stages behind the adjust stage in order; the last one is the group's output. */
    protected final void finish(TypedFilter... stages) {
        // Example: finish(a, b) links adjust→a→b→group, records a as an inner filter and b as the
        // terminal one.
        TypedFilter previous = adjust;
        for (int i = 0; i < stages.length; i++) {
            previous.addTarget(stages[i]);
            if (i + 1 < stages.length) {
                addFilter(stages[i]);
            } else {
                addTerminalFilter(stages[i]);
            }
            previous = stages[i];
        }
        // Pointing the last stage at the group lets FilterGroup.onTextureReady recognise a
        // terminal source and forward the texture to the group's own targets.
        previous.addTarget(this);
    }

    @Override
    public void setValue(String name, float value) {
        // Names other than these four are ignored here, and getValue answers 0 for them.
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
        // Callbacks become targets of the group, so they receive its output like any downstream
        // filter.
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
