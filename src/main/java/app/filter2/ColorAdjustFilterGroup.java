/*
 * Builds a fixed chain of GPU filters that turns an input image into a two-colour result, and
 * exposes three tunable parameters for it. The constructor creates each stage, wires the targets
 * between them and registers them with the group, with intensityFilter as the entry stage and
 * thresholdFilter as the last. The directional stage feeds two branches: it goes straight into the
 * multi-face stage as input 0, and through the Sobel, blur and eigen stages into it as input 1.
 * setValue and getValue send FUZINESS to the multi-face sigma and CONTRAST or BRIGHTNESS to the
 * texture-blend stage.
 */
package app.filter2;

import android.content.Context;

import app.effect.DirectionalFilter;
import app.effect.IntensityFilter;
import app.effect.TextureBlendFilter;
import app.filter.EigenFilter;
import app.filter.GaussianBlurFilter;
import app.filter.MultiFaceLicFilter;
import app.filter.SobelFilter;
import pipeline.FilterGroup;
import glfilters.RenderCallback;

import java.util.ArrayList;

import ru.quavilio.collage.model.FilterType;
import ru.quavilio.collage_photo_editor.R;

public final class ColorAdjustFilterGroup extends FilterGroup {
	public final TextureBlendFilter adjustFilter;
	public final MultiFaceLicFilter multiFaceLicFilter;
	public final FilterType filterType;
	public final boolean enabled;

	public ColorAdjustFilterGroup(FilterType filterType,  Context context) {
		this.filterType = filterType;
		enabled = true;
		ArrayList<String> list = new ArrayList<>();
		list.add("FUZINESS");
		list.add("CONTRAST");
		list.add("BRIGHTNESS");
		// These are the only keys that setValue and getValue act on.
		parameterNames = list;

		IntensityFilter intensityFilter = new IntensityFilter(2, -2.2f);
		PassThroughFilter passFilter = new PassThroughFilter();
		adjustFilter = new TextureBlendFilter(context, R.drawable.fairy_tale);
		adjustFilter.intensity = 1.0f;
		adjustFilter.scale = 1.4f;
		adjustFilter.offset = -0.2f;
		HalftoneFilter halftoneFilter = new HalftoneFilter(context);

		DirectionalFilter directionalFilter = new DirectionalFilter(3f, 0.02f);
		SobelFilter sobelFilter = new SobelFilter();
		GaussianBlurFilter gaussianBlurFilter = new GaussianBlurFilter(2f);
		EigenFilter eigenFilter = new EigenFilter();

		multiFaceLicFilter = new MultiFaceLicFilter();
		multiFaceLicFilter.sigma = 12;
		multiFaceLicFilter.face0Color = new float[]{0.18841723f, 0.6987305f, 0.3218961f, 0.8322094f};

		ThresholdFilter thresholdFilter = new ThresholdFilter();

		// Connect the filters into a processing graph
		intensityFilter.addTarget(passFilter);
		passFilter.addTarget(adjustFilter);
		adjustFilter.addTarget(halftoneFilter);
		halftoneFilter.addTarget(directionalFilter);

		directionalFilter.addTarget(sobelFilter);
		// directionalFilter reaches multiFaceLicFilter both directly and through the Sobel, blur
		// and eigen branch. The registerInput slot indices below fix which source is input 0 and
		// which is input 1.
		directionalFilter.addTarget(multiFaceLicFilter);
		sobelFilter.addTarget(gaussianBlurFilter);
		gaussianBlurFilter.addTarget(eigenFilter);
		eigenFilter.addTarget(multiFaceLicFilter);
		multiFaceLicFilter.registerInput(directionalFilter, 0);
		multiFaceLicFilter.registerInput(eigenFilter, 1);

		multiFaceLicFilter.addTarget(thresholdFilter);
		// Targeting the group itself lets containers attached through addRenderCallback receive the threshold
		// output.
		thresholdFilter.addTarget(this);

		// Stages are registered in the same order as the data flows, from the entry filter to the
		// terminal filter.
		addInitialFilter(intensityFilter);
		addFilter(passFilter);
		addFilter(adjustFilter);

		addFilter(halftoneFilter);
		addFilter(directionalFilter);
		addFilter(sobelFilter);
		addFilter(gaussianBlurFilter);
		addFilter(eigenFilter);
		addFilter(multiFaceLicFilter);
		addTerminalFilter(thresholdFilter);
	}

	@Override
	public final void resetDefaults() {
		// The FUZINESS default of 12 matches the sigma the constructor sets, so a reset leaves
		// that stage as it was first built.
		setValue("FUZINESS", 12);
		setValue("CONTRAST", 12);
		setValue("BRIGHTNESS", 3.3f);
	}

	@Override
	public final void setValue(String property, float value) {
		// An unknown property name is ignored here, and getValue returns 0 for it.
		if (property.equals("FUZINESS"))
			multiFaceLicFilter.sigma = value;
		else if (property.equals("CONTRAST") || property.equals("BRIGHTNESS"))
			adjustFilter.setValue(property, value);
	}

	@Override
	public final float getValue(String property) {
		if (property.equals("FUZINESS"))
			return multiFaceLicFilter.sigma;
		if (property.equals("CONTRAST") || property.equals("BRIGHTNESS"))
			return adjustFilter.getValue(property);
		return 0;
	}

	@Override
	public final void addRenderCallback(RenderCallback container) {
		// The container becomes a target of the group. Because thresholdFilter targets the group,
		// the container receives the final stage's output.
		addTarget(container);
	}

	@Override
	public final boolean isSubscription() {
		// enabled is final and set to true in the constructor, so this always returns true.
		return enabled;
	}

	@Override
	public final FilterType getType() {
		return filterType;
	}
}
