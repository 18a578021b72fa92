/*
 * Builds a fixed image filter graph and exposes four named settings that drive three of its
 * filters. Input enters a pass-through node; one branch runs contrast/brightness, intensity,
 * directional and fabric filters. It then sends the fabric image both straight to the fuzziness
 * filter and through Sobel, Gaussian blur and eigen filters, and ends in a texture blend. A second
 * blend merges that result with the saturation branch and forwards it to this group. setValue and
 * getValue route each key to its filter through fields kept at construction.
 */
package app.filter3;

import android.content.Context;

import app.filter2.PassThroughFilter;
import pipeline.FilterGroup;
import app.filter.EigenFilter;
import app.filter.MultiFaceLicFilter;
import app.filter.GaussianBlurFilter;
import app.filter.SobelFilter;
import d7.SaturationFilter;
import glfilters.RenderCallback;
import app.effect.ContrastBrightnessFilter;
import app.effect.DirectionalFilter;
import app.effect.IntensityFilter;
import app.effect.TextureBlendFilter;

import java.util.ArrayList;

import ru.quavilio.collage.model.FilterType;

public final class ColorAdjustFilter extends FilterGroup {

    public final FilterType type;
    public final boolean enabled;

    public final SaturationFilter saturationFilter;
    public final MultiFaceLicFilter fuzzinessFilter;
    public final ContrastBrightnessFilter contrastBrightnessFilter;

    public ColorAdjustFilter(FilterType type, Context context) {
        this.type = type;
        this.enabled = true;

        // These names must match the strings tested in setValue and getValue exactly.
        parameterNames = new ArrayList<>();
        parameterNames.add ("FUZINESS");
        parameterNames.add ("CONTRAST");
        parameterNames.add ("BRIGHTNESS");
        parameterNames.add ("SATURATION");

        PassThroughFilter graph = new PassThroughFilter();

        ContrastBrightnessFilter contrastBrightnessFilter = new ContrastBrightnessFilter();
        contrastBrightnessFilter.saturation = 1;
        contrastBrightnessFilter.contrast = 1.5f;
        contrastBrightnessFilter.brightness = 0.05f;

        IntensityFilter intensityFilter = new IntensityFilter(1, -2.0f);
        DirectionalFilter directionalFilter = new DirectionalFilter(45f, 0.02f);
        FabricShaderFilter fabricShaderFilter = new FabricShaderFilter(context);
        SobelFilter sobelFilter = new SobelFilter();
        GaussianBlurFilter gaussianBlurFilter = new GaussianBlurFilter(2);
        EigenFilter eigenFilter = new EigenFilter();
        MultiFaceLicFilter fuzzinessFilter = new MultiFaceLicFilter();
        // Starts at 12, the same value resetDefaults gives FUZINESS.
        fuzzinessFilter.sigma = 12f;

        TextureBlendFilter blendFilter = new TextureBlendFilter(context);
        SaturationFilter saturationFilter = new SaturationFilter();

        BlendFilter blendFilter2 = new BlendFilter();

        // The input feeds two branches: the fabric/fuzziness chain and the saturation filter,
        // which are blended together at the end.
        graph.addTarget(contrastBrightnessFilter);
        graph.addTarget(saturationFilter);

        contrastBrightnessFilter.addTarget(intensityFilter);
        intensityFilter.addTarget(directionalFilter);
        directionalFilter.addTarget(fabricShaderFilter);

        fabricShaderFilter.addTarget(sobelFilter);
        fabricShaderFilter.addTarget(fuzzinessFilter);

        sobelFilter.addTarget(gaussianBlurFilter);
        gaussianBlurFilter.addTarget(eigenFilter);
        eigenFilter.addTarget(fuzzinessFilter);

        // Slot indices tell the filter which input is which: the fabric image is input 0 and the
        // eigen result is input 1.
        fuzzinessFilter.registerInput(fabricShaderFilter, 0);
        fuzzinessFilter.registerInput(eigenFilter, 1);
        fuzzinessFilter.addTarget(blendFilter);

        blendFilter.addTarget(blendFilter2);
        saturationFilter.addTarget(blendFilter2);
        // The fuzziness branch is blend input 0 and the saturation branch is input 1.
        blendFilter2.registerInput(blendFilter, 0);
        blendFilter2.registerInput(saturationFilter, 1);
        blendFilter2.addTarget(this);

        // The pass-through node is registered as the entry point and blendFilter2 as the terminal,
        // while the ten filters between them are added as ordinary members.
        addInitialFilter(graph);

        addFilter(contrastBrightnessFilter);
        addFilter(intensityFilter);
        addFilter(directionalFilter);
        addFilter(fabricShaderFilter);
        addFilter(sobelFilter);
        addFilter(gaussianBlurFilter);
        addFilter(eigenFilter);
        addFilter(fuzzinessFilter);
        addFilter(blendFilter);
        addFilter(saturationFilter);

        addTerminalFilter(blendFilter2);

        // The fields are final, so they are assigned from the locals once wiring is done; the
        // locals shadow the fields until here.
        this.saturationFilter = saturationFilter;
        this.fuzzinessFilter = fuzzinessFilter;
        this.contrastBrightnessFilter = contrastBrightnessFilter;
    }

    @Override
    public final void resetDefaults() {
        setValue("FUZINESS", 12f);
        setValue("CONTRAST", 13.3f);
        setValue("BRIGHTNESS", 11.6f);
        setValue("SATURATION", 10f);
    }

    @Override
    public final void setValue(String key, float value) {
        if (key.equals("FUZINESS")) {
            fuzzinessFilter.sigma = value;
        } else if (key.equals("CONTRAST") || key.equals("BRIGHTNESS")) {
            // Both keys go to the same filter, which is passed the key unchanged.
            contrastBrightnessFilter.setValue(key, value);
        } else if (key.equals("SATURATION")){
            // The filter value is a tenth of the setting, so 10 gives 1.0 and 5 gives 0.5;
            // getValue divides by 0.1 to invert this, so a read may differ from the value set by
            // float rounding.
            saturationFilter.saturation = value * 0.1f;
        }
    }

    @Override
    public final float getValue(String key) {
        if (key.equals("FUZINESS")) {
            return fuzzinessFilter.sigma;
        } else if (key.equals("CONTRAST") || key.equals("BRIGHTNESS")) {
            return contrastBrightnessFilter.getValue(key);
        } else if (key.equals("SATURATION")) {
            return saturationFilter.saturation / 0.1f;
        }

        // Any key not matched above, including one cased differently, reads as 0, and setValue
        // likewise ignores it.
        return 0;
    }

    @Override
    public final void addRenderCallback(RenderCallback node) {
        addTarget(node);
    }

    @Override
    public final boolean isSubscription() {
        // enabled is final and set to true in the constructor, so this always returns true.
        return enabled;
    }

    @Override
    public final FilterType getType() {
        return type;
    }
}
