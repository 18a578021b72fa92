/*
 * Filter built on ResourceShaderFilter that adds intensity, scale and offset uniforms; the
 * parent's applyUniforms binds the drawable on unit 1 first, then this class writes its own three
 * values.
 */
package app.effect;

import android.content.Context;
import android.opengl.GLES20;

/**
 * Multiplies the input by the drawable by intensity, then applies scale as contrast around mid grey
 * and offset as brightness. CONTRAST and BRIGHTNESS are set in the sliders' 0..20 units.
 */
public class TextureBlendFilter extends ResourceShaderFilter {
    public float intensity;
    public float scale = 1f;
    public float offset = 0f;
    public int intensityHandle;
    public int scaleHandle;
    public int offsetHandle;

    public TextureBlendFilter(Context context, int drawableRes) {
        super(context, drawableRes);
        intensity = 1f;
    }

    /** With no drawable only the contrast and brightness apply. */
    public TextureBlendFilter(Context context) {
        super(context, 0);
        // Intensity 0 makes the mix return the input unchanged, so unit 1, holding texture name 0,
        // is sampled but has no effect.
        intensity = 0f;
    }

    @Override
    public void setValue(String name, float value) {
        // Only CONTRAST and BRIGHTNESS can be set; intensity keeps its constructor value and other
        // names are ignored.
        if (name.equals("CONTRAST")) {
            scale = ContrastBrightnessFilter.toContrast(value);
        } else if (name.equals("BRIGHTNESS")) {
            offset = ContrastBrightnessFilter.toBrightness(value);
        }
    }

    @Override
    public float getValue(String name) {
        if (name.equals("CONTRAST")) {
            // Inverse of toContrast: scale 1 gives about 6.67, the slider value that leaves
            // contrast unchanged.
            return (scale - 0.5f) / 0.075f;
        } else if (name.equals("BRIGHTNESS")) {
            // Offset 0 reads back as 10.
            return offset / 0.03f + 10f;
        }
        return 0;
    }

    @Override
    public void bindLocations() {
        super.bindLocations();
        intensityHandle = GLES20.glGetUniformLocation(program, "u_Intensity");
        scaleHandle = GLES20.glGetUniformLocation(program, "u_Scale");
        offsetHandle = GLES20.glGetUniformLocation(program, "u_Offset");
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1f(intensityHandle, intensity);
        GLES20.glUniform1f(scaleHandle, scale);
        GLES20.glUniform1f(offsetHandle, offset);
    }

    @Override
    public String getFragmentShader() {
        // Example with intensity 1: input 0.8 over a texel of 0.5 gives 0.4, and scale 1 with
        // offset 0 keeps it at 0.4. Intensity 0.5 would give 0.6, halfway between the input and
        // the product.
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform sampler2D u_Texture1;\n"
                + "varying vec2 v_TexCoord;\n"
                + "uniform float u_Intensity;\n"
                + "uniform float u_Scale;\n"
                + "uniform float u_Offset;\n"
                + "void main() {\n"
                + "  vec4 color = texture2D(u_Texture0, v_TexCoord);\n"
                + "  vec3 c = mix(color.rgb, color.rgb * texture2D(u_Texture1, v_TexCoord).rgb, u_Intensity);\n"
                + "  c = (c - 0.5) * u_Scale + 0.5 + u_Offset;\n"
                + "  gl_FragColor = vec4(clamp(c, 0.0, 1.0), color.a);\n"
                + "}\n";
    }
}
