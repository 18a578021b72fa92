/*
 * GL filter that blurs along one diagonal and adds grain, with length, grain and steps fixed at
 * construction. bindLocations looks up their handles after the program is built, and applyUniforms
 * sends the three values on every draw.
 */
package app.effect;

import android.opengl.GLES20;

import glfilter.ShaderFilter;

/**
 * Averages 2 * steps + 1 samples along the diagonal over length texels and adds grain of the given
 * strength, which gives the following line integral convolution a stroke texture to follow.
 */
public class DirectionalFilter extends ShaderFilter {
    public final float length;
    public final float grain;
    public final int steps;
    public int lengthHandle;
    public int grainHandle;
    public int stepsHandle;

    public DirectionalFilter(float length, float grain) {
        // Two steps per side by default, so each pixel averages 5 samples.
        this(length, grain, 2);
    }

    public DirectionalFilter(float length, float grain, int steps) {
        this.length = length;
        this.grain = grain;
        this.steps = steps;
    }

    @Override
    public void bindLocations() {
        super.bindLocations();
        lengthHandle = GLES20.glGetUniformLocation(program, "u_Length");
        grainHandle = GLES20.glGetUniformLocation(program, "u_Grain");
        stepsHandle = GLES20.glGetUniformLocation(program, "u_Steps");
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1f(lengthHandle, length);
        GLES20.glUniform1f(grainHandle, grain);
        // Steps goes as a float because the shader compares it with float(i).
        GLES20.glUniform1f(stepsHandle, steps);
    }

    @Override
    public String getFragmentShader() {
        // d splits length over steps: length 4 with steps 2 gives about 1.41 texels per axis, a
        // 2-texel step along the diagonal, so samples sit 2 and 4 texels out on each side. The
        // loop is fixed at 8 passes, so steps above 8 act as 8; steps 0 keeps only the centre, and
        // max() keeps the division away from zero. The grain is a per-pixel pseudo-random value in
        // -0.5..0.5 times u_Grain, added before the clamp.
        return "precision highp float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "varying vec2 v_TexCoord;\n"
                + "uniform vec2 u_Size;\n"
                + "uniform float u_Length;\n"
                + "uniform float u_Grain;\n"
                + "uniform float u_Steps;\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
                + "  vec2 d = vec2(0.7071) * u_Length / max(u_Steps, 1.0) / u_Size;\n"
                + "  vec3 sum = c.rgb;\n"
                + "  float n = 1.0;\n"
                + "  for (int i = 1; i <= 8; ++i) {\n"
                + "    if (float(i) > u_Steps) break;\n"
                + "    sum += texture2D(u_Texture0, v_TexCoord + float(i) * d).rgb;\n"
                + "    sum += texture2D(u_Texture0, v_TexCoord - float(i) * d).rgb;\n"
                + "    n += 2.0;\n"
                + "  }\n"
                + "  float noise = fract(sin(dot(v_TexCoord * u_Size, vec2(12.9898, 78.233))) * 43758.5453) - 0.5;\n"
                + "  gl_FragColor = vec4(clamp(sum / n + u_Grain * noise, 0.0, 1.0), c.a);\n"
                + "}\n";
    }
}
