/*
 * GL filter that keeps three factors in Java fields, maps slider values into them and back, and
 * pushes them as uniforms on each draw. bindLocations looks up the three handles once the program
 * is built, and applyUniforms writes the current fields, so a setValue takes effect at the next
 * applyUniforms without rebuilding anything.
 */
package app.effect;

import android.opengl.GLES20;

import glfilter.ShaderFilter;

/**
 * Contrast around mid grey, a brightness offset, then saturation against the luminance. 1, 0 and 1
 * leave the image as it is. setValue and getValue use the sliders' 0..20 units.
 */
public class ContrastBrightnessFilter extends ShaderFilter {
    public float contrast = 1f;
    public float saturation = 1f;
    public float brightness = 0f;
    public int contrastHandle;
    public int saturationHandle;
    public int brightnessHandle;

    /** Slider value to contrast factor: 10 gives 1.25, 12 gives 1.4. */
    public static float toContrast(float value) {
        // Over the slider range 0..20: 0 gives 0.5, 20 gives 2.0.
        return 0.5f + 0.075f * value;
    }

    /** Slider value to brightness offset: 10 gives 0, 0 gives -0.3. */
    public static float toBrightness(float value) {
        // 20 gives +0.3, so the offset spans -0.3..0.3 in colour units.
        return 0.03f * (value - 10f);
    }

    /** Slider value to saturation factor: 10 gives 1.0. */
    public static float toSaturation(float value) {
        // 0 gives 0, a fully grey image; 20 gives 2.0, doubled saturation.
        return 0.1f * value;
    }

    @Override
    public void setValue(String name, float value) {
        // Names are case sensitive; an unknown name leaves all three fields unchanged.
        if (name.equals("CONTRAST")) {
            contrast = toContrast(value);
        } else if (name.equals("BRIGHTNESS")) {
            brightness = toBrightness(value);
        } else if (name.equals("SATURATION")) {
            saturation = toSaturation(value);
        }
    }

    @Override
    public float getValue(String name) {
        if (name.equals("CONTRAST")) {
            // Inverts toContrast: contrast 1.25 gives (1.25 - 0.5) / 0.075 = 10.
            return (contrast - 0.5f) / 0.075f;
        } else if (name.equals("BRIGHTNESS")) {
            return brightness / 0.03f + 10f;
        } else if (name.equals("SATURATION")) {
            return saturation / 0.1f;
        }
        // Unknown names read as 0.
        return 0;
    }

    @Override
    public void bindLocations() {
        super.bindLocations();
        contrastHandle = GLES20.glGetUniformLocation(program, "u_Contrast");
        saturationHandle = GLES20.glGetUniformLocation(program, "u_Saturation");
        brightnessHandle = GLES20.glGetUniformLocation(program, "u_Brightness");
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        // glUniform writes to the program that is current, so the caller must have made this
        // filter's program current first.
        GLES20.glUniform1f(contrastHandle, contrast);
        GLES20.glUniform1f(saturationHandle, saturation);
        GLES20.glUniform1f(brightnessHandle, brightness);
    }

    @Override
    public String getFragmentShader() {
        // Clamping comes only at the end, so values pushed past 0..1 by contrast still feed the
        // saturation mix. Example: channel 0.8 with contrast 1.25 and brightness 0 becomes (0.8 -
        // 0.5) * 1.25 + 0.5 = 0.875.
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "varying vec2 v_TexCoord;\n"
                + "uniform float u_Contrast;\n"
                + "uniform float u_Saturation;\n"
                + "uniform float u_Brightness;\n"
                + "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
                + "void main() {\n"
                + "  vec4 color = texture2D(u_Texture0, v_TexCoord);\n"
                + "  vec3 c = (color.rgb - 0.5) * u_Contrast + 0.5 + u_Brightness;\n"
                + "  c = mix(vec3(dot(c, W)), c, u_Saturation);\n"
                + "  gl_FragColor = vec4(clamp(c, 0.0, 1.0), color.a);\n"
                + "}\n";
    }
}
