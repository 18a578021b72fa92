/*
 * Builds a fixed chain of image filters and exposes four named tuning parameters over it. The
 * constructor wires intensity into a directional stage, which feeds both a multi-input LIC stage
 * directly and a Sobel, Gaussian blur and eigen branch that rejoins it. The LIC output then passes
 * through contrast and brightness adjustment and a pass-through stage back into the group.
 * setValue and getValue send FUZINESS to the LIC stage's sigma and the other three names to the
 * colour-adjust stage; unknown names are ignored on set and read as 0. The group always reports
 * itself as not a subscription item.
 */
package filter;

import pipeline.FilterGroup;
import app.filter2.PassThroughFilter;

import app.effect.ContrastBrightnessFilter;
import app.effect.DirectionalFilter;
import app.effect.IntensityFilter;

import app.filter.EigenFilter;
import app.filter.GaussianBlurFilter;
import app.filter.MultiFaceLicFilter;
import app.filter.SobelFilter;

import glfilters.RenderCallback;

import java.util.ArrayList;

import ru.quavilio.collage.model.FilterType;

public final class ColorFilter extends FilterGroup {

    public final FilterType type;

    public final MultiFaceLicFilter fuzziness;
    public final ContrastBrightnessFilter colorAdjust;
    public final boolean ready;

    @Override
    public final void resetDefaults() {
        // FUZINESS 9 matches the sigma the constructor sets. The values 13, 10 and 11 go through
        // the colour stage's setValue and are not the 1.5, 0.0 and 1.1 the constructor writes
        // straight into its fields.
        setValue("FUZINESS", 9f);
        setValue("CONTRAST", 13f);
        setValue("BRIGHTNESS", 10f);
        setValue("SATURATION", 11f);
    }

    @Override
    public final void setValue(String paramName, float value) {
        // Matching is exact and case-sensitive, and a null name throws NullPointerException.
        if (paramName.equals("FUZINESS")) {
            this.fuzziness.sigma = value;
        } else if (paramName.equals("CONTRAST")) {
            this.colorAdjust.setValue(paramName, value);
        } else if (paramName.equals("BRIGHTNESS")) {
            this.colorAdjust.setValue(paramName, value);
        } else if (paramName.equals("SATURATION")) {
            this.colorAdjust.setValue(paramName, value);
        }

    }

    @Override
    public final float getValue(String paramName) {
        if (paramName.equals("FUZINESS")) {
            return this.fuzziness.sigma;
        } else if (paramName.equals("CONTRAST")) {
            return this.colorAdjust.getValue(paramName);
        } else if (paramName.equals("BRIGHTNESS")) {
            return this.colorAdjust.getValue(paramName);
        } else {
            // Unknown names return 0.0 instead of throwing, so getValue("HUE") gives 0.0.
            return paramName.equals("SATURATION") ? this.colorAdjust.getValue(paramName) : 0.0F;
        }
    }

    @Override
    public final void addRenderCallback(RenderCallback source) {
        // Render callbacks become targets of the group itself, which receives the pass-through
        // stage's output.
        this.addTarget(source);
    }

    @Override
    public final boolean isSubscription() {
        // ready is final and set to false in the constructor, so this always returns false.
        return this.ready;
    }

    @Override
    public final FilterType getType() {
        return this.type;
    }

    public ColorFilter(FilterType type) {
        this.type = type;
        this.ready = false;
        ArrayList<String> s = new ArrayList();
        s.add("FUZINESS");
        s.add("CONTRAST");
        s.add("BRIGHTNESS");
        s.add("SATURATION");
        // This list, in this order, is the group's parameter set, matching the four names that
        // setValue and getValue handle.
        this.parameterNames = s;
        IntensityFilter intensityFilter = new IntensityFilter(2, -2.0F);
        DirectionalFilter directionalFilter = new DirectionalFilter(20.0F, 0.03F);
        SobelFilter sobelFilter = new SobelFilter();
        GaussianBlurFilter blurFilter = new GaussianBlurFilter(2.0F);
        EigenFilter eigenFilter = new EigenFilter();
        MultiFaceLicFilter mFaceLicFilter = new MultiFaceLicFilter();
        // Same starting sigma that resetDefaults applies for FUZINESS.
        mFaceLicFilter.sigma = 9.0f;
        this.fuzziness = mFaceLicFilter;
        ContrastBrightnessFilter contrastFilter = new ContrastBrightnessFilter();
        // These starting values are written to the fields directly and do not go through setValue.
        contrastFilter.contrast = 1.5f;
        contrastFilter.saturation = 1.1f;
        contrastFilter.brightness = 0.0f;
        this.colorAdjust = contrastFilter;
        PassThroughFilter secondFilter = new PassThroughFilter();

        // The LIC stage takes the directional field on input 0 and the eigen field on input 1
        intensityFilter.addTarget(directionalFilter);
        directionalFilter.addTarget(sobelFilter);
        // The directional stage fans out here: one edge goes straight to LIC and one goes into the
        // Sobel branch.
        directionalFilter.addTarget(mFaceLicFilter);
        sobelFilter.addTarget(blurFilter);
        blurFilter.addTarget(eigenFilter);
        eigenFilter.addTarget(mFaceLicFilter);

        // The two stages that target mFaceLicFilter are each given their input slot here.
        mFaceLicFilter.registerInput(directionalFilter, 0);
        mFaceLicFilter.registerInput(eigenFilter, 1);


        mFaceLicFilter.addTarget(contrastFilter);
        contrastFilter.addTarget(secondFilter);
        // Output flows back into the group, which hands it to whatever addRenderCallback attached.
        secondFilter.addTarget(this);

        // Only the intensity stage is initial, so input enters there. The pass-through stage is
        // terminal, so output leaves through it.
        this.addInitialFilter(intensityFilter);
        this.addFilter(directionalFilter);
        this.addFilter(sobelFilter);
        this.addFilter(blurFilter);
        this.addFilter(eigenFilter);
        this.addFilter(mFaceLicFilter);
        this.addFilter(contrastFilter);
        this.addTerminalFilter(secondFilter);
    }


}
