/*
 * Builds a fixed graph of image filters into one filter group and exposes its tunable values by
 * name. The input goes through an intensity stage and two directional stages. The second
 * directional output feeds the fuzziness filter directly and also through a Sobel, Gaussian blur
 * and eigen branch. The fuzziness result then passes contrast/brightness adjustment and the
 * halftone pass, which returns it to the group.
 */
package filters;

import android.content.Context;

import app.filter.EigenFilter;
import app.filter.GaussianBlurFilter;
import app.filter.MultiFaceLicFilter;
import app.filter.SobelFilter;

import app.effect.ContrastBrightnessFilter;
import app.effect.DirectionalFilter;
import app.effect.IntensityFilter;

import pipeline.FilterGroup;

import java.util.ArrayList;

import ru.quavilio.collage.model.FilterType;

import glfilters.RenderCallback;

public final class FilterEffect extends FilterGroup {
    public final FilterType type;
    public final boolean enabled;
    public final MultiFaceLicFilter fuzziness;
    public final ContrastBrightnessFilter adjust;

    public FilterEffect(FilterType type, Context context) {
        this.type = type;
        enabled = true;
        ArrayList<String> list = new ArrayList<>();
        list.add("FUZINESS");
        list.add("CONTRAST");
        list.add("BRIGHTNESS");
        parameterNames = list;

        IntensityFilter intensity = new IntensityFilter(2, -2.2f);
        DirectionalFilter directional1 = new DirectionalFilter(10f, .02f, 1);
        DirectionalFilter directional2 = new DirectionalFilter(1f, 0f, 3);
        SobelFilter sobel = new SobelFilter();
        GaussianBlurFilter gaussian = new GaussianBlurFilter(2f);
        EigenFilter eigen = new EigenFilter();

        fuzziness = new MultiFaceLicFilter();
        fuzziness.sigma = 12f;
        adjust = new ContrastBrightnessFilter();
        adjust.saturation = 1f;
        adjust.contrast = 1.2f;
        adjust.brightness = 0.02f;
        HalftoneFilter halftone = new HalftoneFilter(context);

        intensity.addTarget(directional1);
        directional1.addTarget(directional2);

        // directional2 has two consumers, so fuzziness reads its output both directly and after
        // the Sobel, blur and eigen chain.
        directional2.addTarget(sobel);
        directional2.addTarget(fuzziness);
        sobel.addTarget(gaussian);
        gaussian.addTarget(eigen);
        eigen.addTarget(fuzziness);

        // The slot numbers fix which texture is input 0 and which is input 1 of the fuzziness
        // filter; swapping them swaps the roles of the direct and processed branches.
        fuzziness.registerInput(directional2, 0);
        fuzziness.registerInput(eigen, 1);

        fuzziness.addTarget(adjust);
        adjust.addTarget(halftone);
        halftone.addTarget(this);

        // The group takes input at intensity and emits output from halftone; the stages between
        // them are registered with addFilter.
        addInitialFilter(intensity);
        addFilter(directional1);
        addFilter(directional2);
        addFilter(sobel);
        addFilter(gaussian);
        addFilter(eigen);
        addFilter(fuzziness);
        addFilter(adjust);
        addTerminalFilter(halftone);
    }

    @Override
    public final void resetDefaults() {
        setValue("FUZINESS", 12f);
        setValue("CONTRAST", 9.3f);
        setValue("BRIGHTNESS", 10.6f);
    }

    @Override
    public final void setValue(String str, float value) {
        // FUZINESS sets the sigma directly, and CONTRAST, BRIGHTNESS or SATURATION go to adjust's
        // own setValue; SATURATION is accepted even though parameterNames lists only three names.
        // setValue ignores any other name, and getValue returns 0 for it.
        if (str.equals("FUZINESS")) {
            fuzziness.sigma = value;
        } else if (str.equals("CONTRAST") || str.equals("BRIGHTNESS") || str.equals("SATURATION")) {
            adjust.setValue(str, value);
        }
    }

    @Override
    public final float getValue(String name) {
        if (name.equals("FUZINESS")) {
            return fuzziness.sigma;
        } else {
            return name.equals("CONTRAST") || name.equals("BRIGHTNESS") || name.equals("SATURATION") ? adjust.getValue(name) : 0f;
        }
    }

    @Override
    public final void addRenderCallback(RenderCallback filter) {
        addTarget(filter);
    }

    @Override
    public final boolean isSubscription() {
        return enabled;
    }

    @Override
    public final FilterType getType() {
        return type;
    }
}
