/*
 * bindLocations looks up the saturation uniform in the linked program and applyUniforms sends the
 * current field through that handle, so bindLocations must run first.
 */
package d7;

import android.opengl.GLES20;

import glfilter.ShaderFilter;

/** Scales each colour's distance from its luminance; 1.0 leaves it, 0 gives grey. */
public class SaturationFilter extends ShaderFilter {
    /**
     * Not clamped here; values above 1 push colours away from grey, and the shader clamps the
     * result to 0..1.
     */
    public float saturation = 1f;
    public int saturationHandle;

    @Override
    public void bindLocations() {
        super.bindLocations();
        saturationHandle = GLES20.glGetUniformLocation(program, "u_Saturation");
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1f(saturationHandle, saturation);
    }

    @Override
    public String getFragmentShader() {
        // Example: pure red at saturation 0.5 has luminance 0.2125, giving red 0.2125 + 0.5 × (1 −
        // 0.2125) ≈ 0.606 and green and blue ≈ 0.106.
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "varying vec2 v_TexCoord;\n"
                + "uniform float u_Saturation;\n"
                + "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
                + "  gl_FragColor = vec4(clamp(mix(vec3(dot(c.rgb, W)), c.rgb, u_Saturation), 0.0, 1.0), c.a);\n"
                + "}\n";
    }
}
