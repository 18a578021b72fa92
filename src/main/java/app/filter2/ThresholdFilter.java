/*
 * Threshold pass: a pixel whose weighted luminance is below u_Threshold becomes a fixed dark
 * colour, and any other pixel a fixed light colour, with the input alpha kept. The threshold is a
 * constant field that applyUniforms uploads on each draw, using the location cached by
 * bindLocations. The group-facing methods do nothing, so the filter is only useful as a stage
 * wired into a group.
 */
package app.filter2;

import android.opengl.GLES20;

import glfilter.ShaderFilter;
import glfilters.RenderCallback;

import ru.quavilio.collage.model.FilterType;

public final class ThresholdFilter extends ShaderFilter {
	/**
	 * The field is final and there is no setter, so the uniform is always 0.5.
	 */
	public final float threshold = 0.5f;
	public int thresholdLocation;

	@Override
	public final void bindLocations() {
		super.bindLocations();
		// Must follow super.bindLocations so that program refers to the linked shader.
		thresholdLocation = GLES20.glGetUniformLocation(program, "u_Threshold");
	}

	@Override
	public final void applyUniforms() {
		super.applyUniforms();
		// This uses the location cached by bindLocations, so bindLocations must run before this
		// call.
		GLES20.glUniform1f(thresholdLocation, threshold);
	}

	/**
	 * There is nothing adjustable to reset.
	 */
	@Override
	public final void resetDefaults() {
	}

	@Override
	public final String getFragmentShader() {
		return "precision mediump float;\n" +
				"uniform sampler2D u_Texture0;\n" +
				"varying vec2 v_TexCoord;\n" +
				"uniform float u_Threshold;\n" +
				"vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n" +
				"void main(){\n" +
				"   vec4 color = texture2D(u_Texture0,v_TexCoord);\n" +
				"   float luminance = dot(color.rgb, luminanceWeighting);\n" +
				"   if (luminance < u_Threshold)\n" +
				"   gl_FragColor = vec4(3./255., 17./255., 52./255., color.a);\n" +
				"   else\n" +
				"   gl_FragColor = vec4(253./255., 249./255., 225./255., color.a);\n" +
				"}";
	}

	@Override
	public final void addRenderCallback(RenderCallback container) {
	}

	@Override
	public final boolean isSubscription() {
		return false;
	}

	@Override
	public final FilterType getType() {
		// There is no FilterType, so callers get null.
		return null;
	}

}
