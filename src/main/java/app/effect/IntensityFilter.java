/*
 * GL filter with radius and amount fixed at construction; bindLocations looks up their handles
 * once the program exists, applyUniforms sends them on each draw, and the shader blends each pixel
 * toward or away from its 3x3 mean.
 */
package app.effect;

import android.opengl.GLES20;

import glfilter.ShaderFilter;

/**
 * Local contrast: each pixel moves by amount times its difference from the mean of the 3x3
 * neighbourhood whose samples lie radius texels apart. A negative amount sharpens (-2 pushes a pixel
 * twice its distance away from the mean), a positive one smooths.
 */
public class IntensityFilter extends ShaderFilter {
    public final int radius;
    public final float amount;
    public int radiusHandle;
    public int amountHandle;

    public IntensityFilter(int radius, float amount) {
        this.radius = radius;
        this.amount = amount;
    }

    @Override
    public void bindLocations() {
        super.bindLocations();
        radiusHandle = GLES20.glGetUniformLocation(program, "u_Radius");
        amountHandle = GLES20.glGetUniformLocation(program, "u_Amount");
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        // The int radius is widened to float to match the float u_Radius uniform.
        GLES20.glUniform1f(radiusHandle, radius);
        GLES20.glUniform1f(amountHandle, amount);
    }

    @Override
    public String getFragmentShader() {
        // Example: amount 0.5, centre 0.8 and mean 0.6 give 0.8 + 0.5 * (0.6 - 0.8) = 0.7; amount
        // 1 returns the plain mean and amount 0 the input unchanged. The centre counts among the
        // nine samples, and the result is clamped to 0..1.
        return "precision highp float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "varying vec2 v_TexCoord;\n"
                + "uniform vec2 u_Size;\n"
                + "uniform float u_Radius;\n"
                + "uniform float u_Amount;\n"
                + "void main() {\n"
                + "  vec2 d = u_Radius / u_Size;\n"
                + "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
                + "  vec3 sum = vec3(0.0);\n"
                + "  for (int i = -1; i <= 1; ++i) {\n"
                + "    for (int j = -1; j <= 1; ++j) {\n"
                + "      sum += texture2D(u_Texture0, v_TexCoord + vec2(float(i), float(j)) * d).rgb;\n"
                + "    }\n"
                + "  }\n"
                + "  vec3 mean = sum / 9.0;\n"
                + "  gl_FragColor = vec4(clamp(c.rgb + u_Amount * (mean - c.rgb), 0.0, 1.0), c.a);\n"
                + "}\n";
    }
}
