/*
 * Blurs the input texture with a normalized square Gaussian kernel of fixed sigma and renders into
 * an output half the buffer's size. onTextureReady sets the input unit and output size, then
 * draws. bindLocations resolves u_Sigma after the superclass's uniforms, and applyUniforms uploads
 * it on each draw.
 */
package app.filter;

import android.opengl.GLES20;

import zalvaro.FramebufferFilter;

public final class GaussianBlurFilter extends BaseFilter {

    /**
     * Kernel standard deviation, measured in steps of 1/u_Size in texture coordinates. It is fixed
     * at construction, so a different blur needs a new instance.
     */
    public final float sigma;

    public int sigmaLocation;

    public GaussianBlurFilter(float sigma) {
        this.sigma = sigma;
    }

    /**
     * Prepares the filter.
     * <ol>
     *   <li>set the framebuffer flag if {@code isLast} is true</li>
     *   <li>set the input texture unit</li>
     *   <li>set the output width and height to half of the buffer's</li>
     *   <li>update the filter</li>
     * </ol>
     * @param textureUnit the texture unit to read from
     * @param buffer the buffer whose size is halved for the output
     */
    @Override public final void onTextureReady(int textureUnit, FramebufferFilter buffer, boolean isLast) {
        // This method only sets the flag and never clears it, so a later call with isLast false
        // leaves an earlier true in place.
        if (isLast) framebufferEnabled = true;

        this.inputTexture = textureUnit;

        // Integer division rounds odd sizes down, so 1081 becomes 540.
        setWidth(buffer.width/2);
        setHeight(buffer.height/2);

        onDrawFrame();
    }

    @Override
    public final void bindLocations() {
        super.bindLocations();

        sigmaLocation = GLES20.glGetUniformLocation(program, "u_Sigma");
    }

    @Override
    public final void applyUniforms() {
        super.applyUniforms();

        GLES20.glUniform1f(sigmaLocation, sigma);
    }

    @Override public final String getFragmentShader() {
        // The kernel reaches ceil(2 sigma) steps each way: sigma 1.5 gives halfWidth 3, a 7x7 grid
        // of 49 samples. Dividing by the summed weights keeps overall brightness. A sigma of 0 or
        // below gives halfWidth 0 or less, so the pixel is copied as is, which also avoids
        // dividing by a zero twoSigma2.
        return "" +
                "precision highp float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "varying vec2 v_TexCoord;\n" +
                "uniform float u_Sigma;\n" +
                "uniform vec2 u_Size;\n" +
                "vec2 normalizeSize()\n" +
                "\t\t{\n" +
                "\t\t\tvec2 insize = u_Size;\n" +
                "\t\t\tvec2 outsize;\n" +
                "\t\t\treturn insize;\n" +
                "\t\t}\n" +
                "void main (void) {\n" +
                "\t  float sigma = u_Sigma;\n" +
                "    vec2 img_size = normalizeSize();\n" +
                "    vec2 uv = v_TexCoord;\n" +
                "    float twoSigma2 = 2.0 * sigma * sigma;\n" +
                "    int halfWidth = int(ceil( 2.0 * sigma ));\n" +
                "    vec3 sum = vec3(0.0);\n" +
                "    if (halfWidth > 0) {\n" +
                "        float norm = 0.0;\n" +
                "        for ( int i = -halfWidth; i <= halfWidth; ++i ) {\n" +
                "            for ( int j = -halfWidth; j <= halfWidth; ++j ) {\n" +
                "                float d = length(vec2(i,j));\n" +
                "                float kernel = exp( -d *d / twoSigma2 );\n" +
                "                vec3 c = texture2D(u_Texture0, uv + 1.0*vec2(i,j) / img_size).rgb;\n" +
                "                norm += kernel;\n" +
                "                sum += kernel * c;\n" +
                "            }\n" +
                "        }\n" +
                "        sum /= norm;\n" +
                "    } else {\n" +
                "        sum =  texture2D(u_Texture0, uv).rgb;\n" +
                "    }\n" +
                "    gl_FragColor = vec4(sum, 1.0);}\n" +
                "";
    }
}
