/*
 * Converts each pixel's symmetric 2x2 matrix [[r, b], [b, g]], laid out as SobelFilter writes it,
 * into a unit direction in red and green and the square root of the larger eigenvalue in blue.
 */
package app.filter;

public final class EigenFilter extends BaseFilter {
    @Override public final String getFragmentShader() {
        // The vector (r - lambda1, b) is orthogonal to the major eigenvector. Example: r=0, g=4,
        // b=0 gives lambda1=4, direction (-1, 0) and blue 2. With r=4 and g=b=0 the vector is
        // zero, so the fallback (0, 1) is written.
        return "" +
                "precision highp float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "varying vec2 v_TexCoord;\n" +
                "uniform vec2 u_Size;\n" +
                "vec2 normalizeSize()\n" +
                "\t\t{\n" +
                "\t\t\tvec2 insize = u_Size;\n" +
                "\t\t\treturn insize;\n" +
                "\t\t}\n" +
                "void main (void) {\n" +
                "    vec2 img_size = normalizeSize();\n" +
                "    vec2 uv = v_TexCoord;\n" +
                "    vec3 g = texture2D(u_Texture0, uv).xyz;\n" +
                "    float lambda1 = 0.5 * (g.y + g.x +\n" +
                "              sqrt(g.y*g.y - 2.0*g.x*g.y + g.x*g.x + 4.0*g.z*g.z));\n" +
                "    vec2 v = vec2(g.x - lambda1, g.z);\n" +
                "    gl_FragColor = (length(v) > 0.0)?\n" +
                "        vec4(normalize(v), sqrt(lambda1), 1.0) :\n" +
                "        vec4(0.0, 1.0, 0.0, 1.0);\n" +
                "}\n" +
                "";
    }
}
