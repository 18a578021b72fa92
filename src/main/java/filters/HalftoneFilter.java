/*
 * A shader filter that draws the input as a halftone: from each pixel's gray level it picks white
 * or one of four quadrants of a second texture tiled across the output.
 */
package filters;

import android.content.Context;

import ru.quavilio.collage_photo_editor.R;

import app.effect.ResourceShaderFilter;

public final class HalftoneFilter extends ResourceShaderFilter {
    public HalftoneFilter(Context context) {
        super(context, R.drawable.a2);
    }

    @Override
    public final String getFragmentShader() {
        // gray is the dot product of the color with W. modi = mod(coord, 0.5) * 2.0 / 2.0; for
        // example, x 0.8 gives 0.3, so lookups stay in the [0, 0.5) quadrant and the added offsets
        // reach the other three. Above 0.8 the result is white. Narrow bands between the plain
        // quadrants blend linearly; for example, gray 0.75 mixes quadrant (0,0) halfway to white.
        // At or below 0.05, quadrant (0.5,0.5) is scaled by 0.7, and alpha is always 1.
        return "precision highp float;\nuniform sampler2D u_Texture0;\nuniform sampler2D u_Texture1;\nvarying vec2 v_TexCoord;\nconst float scaling =2.0;\nconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\nvoid main()\n{\nvec3 color;\nvec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\nfloat gray = dot(sample4, W);\nvec2 modi = mod(vec2(v_TexCoord.x, v_TexCoord.y), vec2(1.0/scaling))*scaling/2.0;\nif(gray > 0.8)\ncolor = vec3(1.0);\nelse if (gray > 0.70)\ncolor= mix(texture2D(u_Texture1, modi).rgb, vec3(1.0), (gray - 0.70)/0.1);\nelse if (gray > 0.6)\ncolor= texture2D(u_Texture1, modi).rgb;\nelse if (gray > 0.50)\ncolor= mix(texture2D(u_Texture1, modi + vec2(0.5, 0.0)).rgb, texture2D(u_Texture1, modi).rgb, (gray - 0.50)/0.1);\nelse if (gray > 0.4)\ncolor= texture2D(u_Texture1, modi + vec2(0.5, 0.0)).rgb;\nelse if (gray > 0.30)\ncolor= mix(texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb, texture2D(u_Texture1, modi + vec2(0.5, 0.0)).rgb, (gray - 0.3)/0.1);\nelse if (gray > 0.2)\ncolor= texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb;\nelse if (gray > 0.1)\ncolor= mix(texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb, texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb, (gray - 0.1)/0.1);\nelse if (gray > 0.05)\ncolor= texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb;\nelse\ncolor= 0.7*texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb;\ngl_FragColor = vec4(color, 1.0);\n}";
    }
}
