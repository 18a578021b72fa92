/*
 * Fragment shader of a two-input pass: texture 0 holds strokes, texture 1 colours, and the output
 * multiplies their RGB.
 */
package app.filter3;

import glfilter.TwoTextureFilter;

/** Multiplies the stroke image in slot 0 by the colours in slot 1. */
public final class BlendFilter extends TwoTextureFilter {
    @Override
    public String getFragmentShader() {
        // Alpha comes only from the colour texture; white strokes (1,1,1) leave the colour
        // unchanged.
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform sampler2D u_Texture1;\n"
                + "varying vec2 v_TexCoord;\n"
                + "void main() {\n"
                + "  vec4 strokes = texture2D(u_Texture0, v_TexCoord);\n"
                + "  vec4 colors = texture2D(u_Texture1, v_TexCoord);\n"
                + "  gl_FragColor = vec4(strokes.rgb * colors.rgb, colors.a);\n"
                + "}\n";
    }
}
