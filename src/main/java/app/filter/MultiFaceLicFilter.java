/*
 * Line-integral convolution: it smooths the color texture along the direction field held in the
 * second texture's red and green channels. The Gaussian's sigma is rescaled inside up to three
 * face rectangles. Callers fill the face arrays and sigma; bindLocations resolves the four
 * uniforms after the superclass's, and applyUniforms uploads them before each draw.
 */
package app.filter;

import android.opengl.GLES20;

import glfilter.TwoTextureFilter;
import glfilters.RenderCallback;
import ru.quavilio.collage.model.FilterType;

public final class MultiFaceLicFilter extends TwoTextureFilter {


    // Face rectangles as (min x, min y, max x, max y) in texture coordinates
    public float[] face2Color = new float[4];
    /**
     * All three rectangles start as zeros, which the shader's strict comparisons never match, so
     * an unset face leaves sigma unchanged.
     */
    public float[] face1Color = new float[4];
    public float[] face0Color = new float[4];

    public int sigmaLocation;
    /**
     * Base smoothing length, in units of a frame rescaled so its shorter side is 1080; defaults to
     * 9.
     */
    public float sigma;
    public int face0Location;
    public int face1Location;
    public int face2Location;


    public MultiFaceLicFilter() {
        sigma = 9.0f;
    }

    @Override
    public final void drawFrame() {
        long start = System.currentTimeMillis();
        super.drawFrame();
        long end = System.currentTimeMillis();
    }

    @Override
    public final void bindLocations() {
        super.bindLocations();

        // Runs after the program is linked. A name missing from the shader yields -1, and
        // glUniform calls with -1 are ignored.
        sigmaLocation = GLES20.glGetUniformLocation(program, "u_Sigma");
        face0Location = GLES20.glGetUniformLocation(program, "u_Face0");
        face1Location = GLES20.glGetUniformLocation(program, "u_Face1");
        face2Location = GLES20.glGetUniformLocation(program, "u_Face2");
    }

    @Override
    public final void applyUniforms() {
        super.applyUniforms();

        GLES20.glUniform1f(sigmaLocation, sigma);
        GLES20.glUniform4f(face0Location, face0Color[0], face0Color[1], face0Color[2], face0Color[3]);
        GLES20.glUniform4f(face1Location, face1Color[0], face1Color[1], face1Color[2], face1Color[3]);
        GLES20.glUniform4f(face2Location, face2Color[0], face2Color[1], face2Color[2], face2Color[3]);
    }


    /**
     * normalizeSize rescales u_Size so the shorter side is 1080 (2160x3840 becomes 1080x1920),
     * which makes step lengths independent of resolution. step() reads the field at the current
     * point and flips it when it opposes the previous direction, so a stream never turns back. It
     * then picks a length dw along the dominant axis, moves by t*dw/img_size and adds dw to the
     * travelled length w. Example: p.x = 0.5 and t = (1, 0) give dw = |0.5 - 0.5 - 1| = 1.
     */
    @Override
    public final String getFragmentShader() {
        // Each face rectangle containing the pixel multiplies sigma by its width over 0.7, so a
        // width of 0.35 halves 9 to 4.5, and overlapping faces compound. The centre sample has
        // weight 1. Stream a walks forward and b backward until each has travelled 2 sigma,
        // weighting each sample by dw times exp(-w^2 / 2 sigma^2), and the sum is then divided by
        // the total weight. A sigma of 0 skips both walks and copies the pixel.
        return "" +
                "precision highp float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "varying vec2 v_TexCoord;\n" +
                "uniform vec2 u_Size;\n" +
                "uniform float u_Sigma;\n" +
                "uniform vec4 u_Face0;\n" +
                "uniform vec4 u_Face1;\n" +
                "uniform vec4 u_Face2;\n" +
                "struct lic_t {\n" +
                "    vec2 p;\n" +
                "    vec2 t;\n" +
                "    float w;\n" +
                "    float dw;\n" +
                "};\n" +
                "    vec2 img_size;\n" +
                "vec2 normalizeSize()\n" +
                "\t\t{\n" +
                "\t\t\tvec2 insize = u_Size;\n" +
                "\t\t\tvec2 outsize;\n" +
                "\t\t\tfloat mindim = min(insize.x, insize.y);\n" +
                "\t\t\treturn insize*1080./mindim;\n" +
                "\t\t}\n" +
                "void step(inout lic_t s) {\n" +
                "    vec2 t = texture2D(u_Texture1, s.p).xy;\n" +
                "    if (dot(t, s.t) < 0.0) t = -t;\n" +
                "    s.t = t;\n" +
                "    s.dw = (abs(t.x) > abs(t.y))?\n" +
                "        abs((fract(s.p.x) - 0.5 - sign(t.x)) / t.x) :\n" +
                "        abs((fract(s.p.y) - 0.5 - sign(t.y)) / t.y);\n" +
                "    s.p += 1.0 * t * s.dw / img_size;\n" +
                "    s.w += 1.0 *s.dw;\n" +
                "}\n" +
                "void main (void) {\n" +
                "\t  float sigma = u_Sigma;\n" +
                "    img_size = normalizeSize();\n" +
                "    vec2 uv = v_TexCoord;\n" +
                "    vec4 face;\n" +
                "\t  float factor;\n" +
                "    face = u_Face0;\n" +
                "    if ((uv.x > face[0])&&(uv.x < face[2])&&(uv.y > face[1])&&(uv.y < face[3]))\n" +
                "\t  {\n" +
                "    \t\tfactor = (face[2]-face[0])/0.7;\n" +
                "    \t\tsigma = sigma * factor;\n" +
                "\t  }\n" +
                "    face = u_Face1;\n" +
                "    if ((uv.x > face[0])&&(uv.x < face[2])&&(uv.y > face[1])&&(uv.y < face[3]))\n" +
                "    \t\tsigma = sigma * (face[2]-face[0])/0.7;\n" +
                "    face = u_Face2;\n" +
                "    if ((uv.x > face[0])&&(uv.x < face[2])&&(uv.y > face[1])&&(uv.y < face[3]))\n" +
                "    \t\tsigma = sigma * (face[2]-face[0])/0.7;\n" +
                "    float halfWidth = 2.0 * sigma;\n" +
                "    float twoSigma2 = 2.0 * sigma * sigma;\n" +
                "    vec3 c = texture2D( u_Texture0, uv ).xyz;\n" +
                "    float w = 1.0;\n" +
                "    lic_t a, b;\n" +
                "    a.p = b.p = uv;\n" +
                "    a.t =  texture2D(u_Texture1, uv ).xy / img_size;\n" +
                "    b.t = -a.t;\n" +
                "    a.w = b.w = 0.0;\n" +
                "    while (a.w < halfWidth) {\n" +
                "        step(a);\n" +
                "        float k = a.dw * exp(-a.w * a.w / twoSigma2);\n" +
                "        c += k * texture2D(u_Texture0, a.p).xyz;\n" +
                "        w += k;\n" +
                "    }\n" +
                "    while (b.w < halfWidth) {\n" +
                "        step(b);\n" +
                "        float k = b.dw * exp(-b.w * b.w / twoSigma2);\n" +
                "        c += k * texture2D(u_Texture0, b.p).xyz;\n" +
                "        w += k;\n" +
                "    }\n" +
                "    c /= w;\n" +
                "    gl_FragColor = vec4(c, 1.0);\n" +
                "}\n" +
                "";
    }

    /**
     * No-op reset and callback registration, no subscription and no filter type, matching
     * BaseFilter's stubs.
     */
    @Override
    public final void resetDefaults() {
    }

    @Override
    public final void addRenderCallback(RenderCallback texture) {
    }

    @Override
    public final boolean isSubscription() {
        return false;
    }

    @Override
    public final FilterType getType() {
        return null;
    }
}
