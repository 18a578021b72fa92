/*
 * Builds a fixed filter graph inside one FilterGroup and exposes four tunable parameters.
 * IntensityFilter feeds DirectionalFilter, and its output splits two ways. One branch goes
 * straight into MultiFaceLicFilter. The other runs Sobel, then Gaussian blur, then EigenFilter,
 * and then also reaches MultiFaceLicFilter. After that the chain continues through
 * ContrastBrightnessFilter and PopArtFilter, and then back into the group. setValue and getValue
 * send FUZINESS to the LIC filter's sigma and the other three names to the colour filter.
 */
package filters2;

import android.content.Context;

import app.filter.EigenFilter;
import app.filter.GaussianBlurFilter;
import app.filter.MultiFaceLicFilter;
import app.filter.SobelFilter;

import pipeline.FilterGroup;

import glfilters.RenderCallback;

import java.util.ArrayList;

import ru.quavilio.collage.model.FilterType;

import app.effect.ContrastBrightnessFilter;
import app.effect.DirectionalFilter;
import app.effect.IntensityFilter;

public final class ColorAdjustFilter extends FilterGroup {
    public final boolean enabled;
    public final FilterType filterType;
    public final ContrastBrightnessFilter colorFilter;
    public final MultiFaceLicFilter fuzzyFilter;

    public ColorAdjustFilter(FilterType filterType, Context context) {
        this.filterType = filterType;
        enabled = true;
        // Sets the parameter names the group reports. The same strings are the ids that setValue
        // and getValue recognise.
        ArrayList<String> ids = new ArrayList<>();
        ids.add("FUZINESS");
        ids.add("CONTRAST");
        ids.add("BRIGHTNESS");
        ids.add("SATURATION");
        parameterNames = ids;
        IntensityFilter earthFilter = new IntensityFilter(2, -2);
        DirectionalFilter directionalFilter = new DirectionalFilter(3, 0.03f);
        SobelFilter sobelFilter = new SobelFilter();
        GaussianBlurFilter gaussianBlurFilter = new GaussianBlurFilter(1);
        EigenFilter eigenFilter = new EigenFilter();
        fuzzyFilter = new MultiFaceLicFilter();
        fuzzyFilter.sigma = 9.0f;
        colorFilter = new ContrastBrightnessFilter();
        colorFilter.contrast = 1.3f;
        colorFilter.saturation = 1.0f;
        colorFilter.brightness = -0.05f;
        PopArtFilter popArtFilter = new PopArtFilter(context);
        earthFilter.addTarget(directionalFilter);
        directionalFilter.addTarget(sobelFilter);
        directionalFilter.addTarget(fuzzyFilter);
        sobelFilter.addTarget(gaussianBlurFilter);
        gaussianBlurFilter.addTarget(eigenFilter);
        eigenFilter.addTarget(fuzzyFilter);
        // MultiFaceLicFilter takes two inputs. The directional result is bound to slot 0 and the
        // eigen result to slot 1, matching the two addTarget calls above.
        fuzzyFilter.registerInput(directionalFilter, 0);
        fuzzyFilter.registerInput(eigenFilter, 1);
        fuzzyFilter.addTarget(colorFilter);
        colorFilter.addTarget(popArtFilter);
        // PopArt feeds the group itself, so the result reaches the layers added through
        // addRenderCallback.
        popArtFilter.addTarget(this);
        // Registration marks earthFilter as the entry point and popArtFilter as the exit. Every
        // node in between must also be added so the group includes it.
        addInitialFilter(earthFilter);
        addFilter(directionalFilter);
        addFilter(sobelFilter);
        addFilter(gaussianBlurFilter);
        addFilter(eigenFilter);
        addFilter(fuzzyFilter);
        addFilter(colorFilter);
        addTerminalFilter(popArtFilter);
    }


    @Override
    public final void resetDefaults() {
        // FUZINESS 9.0 matches the sigma set in the constructor. The other three values go through
        // colorFilter.setValue rather than writing the fields directly, as the constructor does.
        setValue("FUZINESS", 9.0f);
        setValue("CONTRAST", 10.6f);
        setValue("BRIGHTNESS", 8.3f);
        setValue("SATURATION", 10.0f);
    }

    @Override
    public final void setValue(String id, float value) {
        // Ids other than the four known names are silently ignored.
        if (id.equals("FUZINESS")) {
            fuzzyFilter.sigma = value;
        } else if (id.equals("SATURATION") || id.equals("CONTRAST") || id.equals("BRIGHTNESS")) {
            colorFilter.setValue(id, value);
        }
    }

    @Override
    public final float getValue(String id) {
        if (id.equals("FUZINESS")) {
            return fuzzyFilter.sigma;
        } else if (id.equals("SATURATION") || id.equals("CONTRAST") || id.equals("BRIGHTNESS")) {
            return colorFilter.getValue(id);
        }
        // Unknown ids read as 0.
        return 0;
    }

    @Override
    public final void addRenderCallback(RenderCallback layer) {
        // Render callbacks attach to the group's own output, which receives PopArtFilter's result.
        addTarget(layer);
    }

    @Override
    public final boolean isSubscription() {
        // Always true for this class, since the constructor fixes enabled to true.
        return enabled;
    }

    @Override
    public final FilterType getType() {
        return filterType;
    }
}
