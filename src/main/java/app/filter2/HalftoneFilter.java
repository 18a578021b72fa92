/*
 * Fragment shader filter that replaces each pixel with a tile from a pattern texture, chosen by
 * the pixel's luminance. The constructor passes a drawable resource to ResourceShaderFilter. The
 * shader reads the image from u_Texture0 and the pattern from u_Texture1.
 */
package app.filter2;

import android.content.Context;

import ru.quavilio.collage_photo_editor.R;

import app.effect.ResourceShaderFilter;

public final class HalftoneFilter extends ResourceShaderFilter {
	public HalftoneFilter(Context context) {
		super(context, R.drawable.a2);
	}

	@Override
	public final String getFragmentShader() {
		// modi = mod(coord, 1/3) * 3 / 2 repeats three times per axis in the range 0 to 0.5, so
		// each lookup stays inside one quadrant of the pattern. For example, x = 0.5 gives 0.1667
		// * 1.5 = 0.25. The offsets (0.5,0), (0,0.5) and (0.5,0.5) pick the other quadrants, and
		// darker gray bands use later quadrants. Above 0.8 the pixel is white, and below 0.01 it
		// is the last quadrant at 70%. The 0.05-wide bands in between cross-fade: gray 0.575 gives
		// (0.575-0.55)/0.05 = 0.5, an even mix of two quadrants.
		return "precision highp float;\n" +
				"uniform sampler2D u_Texture0;\n" +
				"uniform sampler2D u_Texture1;\n" +
				"varying vec2 v_TexCoord;\n" +
				"const float scaling =3.0;\n" +
				"const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
				"void main()\n" +
				"{\n" +
				"vec3 color;\n" +
				"vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n" +
				"float gray = dot(sample4, W);\n" +
				"vec2 modi = mod(vec2(v_TexCoord.x, v_TexCoord.y), vec2(1.0/scaling))*scaling/2.0;\n" +
				"if(gray > 0.8)\n" +
				"color = vec3(1.0);\n" +
				"else if (gray > 0.75)\n" +
				"color= mix(texture2D(u_Texture1, modi).rgb, vec3(1.0), (gray - 0.75)/0.05);\n" +
				"else if (gray > 0.6)\n" +
				"color= texture2D(u_Texture1, modi).rgb;\n" +
				"else if (gray > 0.55)\n" +
				"color= mix(texture2D(u_Texture1, modi + vec2(0.5, 0.0)).rgb, texture2D(u_Texture1, modi).rgb, (gray - 0.55)/0.05);\n" +
				"else if (gray > 0.4)\n" +
				"color= texture2D(u_Texture1, modi + vec2(0.5, 0.0)).rgb;\n" +
				"else if (gray > 0.35)\n" +
				"color= mix(texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb, texture2D(u_Texture1, modi + vec2(0.5, 0.0)).rgb, (gray - 0.35)/0.05);\n" +
				"else if (gray > 0.2)\n" +
				"color= texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb;\n" +
				"else if (gray > 0.15)\n" +
				"color= mix(texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb, texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb, (gray - 0.15)/0.05);\n" +
				"else if (gray > 0.01)\n" +
				"color= texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb;\n" +
				"else\n" +
				"color= 0.7*texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb;\n" +
				"gl_FragColor = vec4(color, 1.0);\n" +
				"}\n";
	}
}
