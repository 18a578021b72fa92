/*
 * Supplies a fragment shader that redraws an image as tiles of a fabric texture, choosing the tile
 * for each pixel by how bright that pixel is.
 */
package app.filter3;

import android.content.Context;

import ru.quavilio.collage_photo_editor.R;

import app.effect.ResourceShaderFilter;

public final class FabricShaderFilter extends ResourceShaderFilter {

    public FabricShaderFilter(Context context) {
        // Passes the fabric drawable resource to the base class along with the context.
        super(context, R.drawable.fabric);
    }

    @Override
    public final String getFragmentShader() {
        // Luma uses the weights in W. modi wraps the coordinate into a 1/6 cell and scales it to
        // 0..0.5, so each quarter of u_Texture1 repeats six times across the image; for example, x
        // 0.25 gives mod 0.0833, and times 6 over 2 that is 0.25. Gray above 0.75 takes the
        // quarter at offset 0,0, above 0.5 offset 0.5,0, and above 0.25 offset 0,0.5. Above 0.05
        // it takes that same quarter at half strength, and otherwise offset 0.5,0.5; alpha is
        // always 1.
        return "precision highp float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "uniform sampler2D u_Texture2;\n" +
                "varying vec2 v_TexCoord;\n"
                +
                "const float scaling =6.0;\n"
                +
                "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
                +
                "void main()\n"
                +
                "{\n"
                +
                "vec3 color;\n"
                +
                "vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n"
                +
                "float gray = dot(sample4, W);\n"
                +
                "vec2 modi = mod(vec2(v_TexCoord.x, v_TexCoord.y), vec2(1.0/scaling))*scaling/2.0;\n"
                +
                "if(gray > 0.75)\n"
                +
                "color= texture2D(u_Texture1, modi).rgb;\n"
                +
                "else if (gray > 0.50)\n"
                +
                "color= texture2D(u_Texture1, modi + vec2(0.5, 0.0)).rgb;\n"
                +
                "else if (gray > 0.25)\n"
                +
                "color= texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb;\n"
                +
                "else if (gray > 0.05)\n"
                +
                "color= 0.5*texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb;\n"
                +
                "else\n"
                +
                "color= texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb;\n"
                +
                "gl_FragColor = vec4(color, 1.0);\n"
                +
                "}";
    }
}
