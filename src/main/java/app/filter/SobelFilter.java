/*
 * Computes 3x3 Sobel gradients of the RGB input and writes their products: red is u.u, green v.v
 * and blue u.v, where u is the horizontal and v the vertical gradient. This is the
 * symmetric-matrix layout EigenFilter reads.
 */
package app.filter;

public final class SobelFilter extends BaseFilter {
    @Override public final String getFragmentShader() {
        // Offsets are one texel, 1/u_Size. Each kernel's weights total 4 on either side, hence the
        // division by 4. Example: a hard black-to-white vertical edge gives u = (1,1,1) and v = 0,
        // so red is 3 and green and blue are 0. Values above 1 survive only in the half-float
        // storage BaseFilter picks when the device supports it.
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
                "    vec4 c = texture2D(u_Texture0, uv);\n" +
                "    vec2 d = 1.0 / img_size;\n" +
                "    vec4 u = (\n" +
                "             -1.0 * texture2D(u_Texture0, uv + vec2(-d.x, -d.y)) +\n" +
                "             -2.0 * texture2D(u_Texture0, uv + vec2(-d.x,  0.0)) +\n" +
                "             -1.0 * texture2D(u_Texture0, uv + vec2(-d.x,  d.y)) +\n" +
                "             +1.0 * texture2D(u_Texture0, uv + vec2( d.x, -d.y)) +\n" +
                "             +2.0 * texture2D(u_Texture0, uv + vec2( d.x,  0.0)) +\n" +
                "             +1.0 * texture2D(u_Texture0, uv + vec2( d.x,  d.y))\n" +
                "             ) / 4.0;\n" +
                "    vec4 v = (\n" +
                "             -1.0 * texture2D(u_Texture0, uv + vec2(-d.x, -d.y)) +\n" +
                "             -2.0 * texture2D(u_Texture0, uv + vec2( 0.0, -d.y)) +\n" +
                "             -1.0 * texture2D(u_Texture0, uv + vec2( d.x, -d.y)) +\n" +
                "             +1.0 * texture2D(u_Texture0, uv + vec2(-d.x,  d.y)) +\n" +
                "             +2.0 * texture2D(u_Texture0, uv + vec2( 0.0,  d.y)) +\n" +
                "             +1.0 * texture2D(u_Texture0, uv + vec2( d.x,  d.y))\n" +
                "             ) / 4.0;\n" +
                "    gl_FragColor = vec4(vec3(dot(u.xyz, u.xyz),\n" +
                "                             dot(v.xyz, v.xyz),\n" +
                "                             dot(u.xyz, v.xyz)), 1.0);\n" +
                "}\n";
    }
}
