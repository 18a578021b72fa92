/*
 * Turns the incoming image into a four-tone pop-art look. It does this by reading tiles from a
 * second texture chosen by each pixel's brightness.
 */
package filters2;

import android.content.Context;

import ru.quavilio.collage_photo_editor.R;

import app.effect.ResourceShaderFilter;

public final class PopArtFilter extends ResourceShaderFilter {
    public PopArtFilter(Context context) {
        // Hands the popart2 drawable resource id to the superclass.
        super(context, R.drawable.popart2);
    }

    @Override
    public final String getFragmentShader() {
        // Gray is luminance using the weights in W. With scaling 1.0, modi is the coordinate
        // halved into [0, 0.5). Each offset therefore picks one quadrant of u_Texture1. Gray 0.8
        // reads the quadrant at offset (0,0), 0.6 reads (0.5,0) and 0.3 reads (0,0.5). Gray 0.1
        // reads that same (0,0.5) quadrant at half intensity, and 0.05 or below reads (0.5,0.5).
        // The output alpha is always 1.
        return "precision highp float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "varying vec2 v_TexCoord;\n" +

                "const float scaling =1.0;\n" +
                "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main()\n" +
                "{\n" +
                "vec3 color;\n" +
                "vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n" +
                "float gray = dot(sample4, W);\n" +
                "vec2 modi = mod(vec2(v_TexCoord.x, v_TexCoord.y), vec2(1.0/scaling))*scaling/2.0;\n" +
                "if(gray > 0.75)\n" +
                "color= texture2D(u_Texture1, modi).rgb;\n" +
                "else if (gray > 0.50)\n" +
                "color= texture2D(u_Texture1, modi + vec2(0.5, 0.0)).rgb;\n" +
                "else if (gray > 0.25)\n" +
                "color= texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb;\n" +
                "else if (gray > 0.05)\n" +
                "color= 0.5*texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb;\n" +
                "else\n" +
                "color= texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb;\n" +

                "gl_FragColor = vec4(color, 1.0);\n" +
                "}";
    }

}
