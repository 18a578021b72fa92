/*
 * Base GL filter that owns one extra texture made from a drawable: initWithGLContext decodes and
 * uploads it, bindLocations finds u_Texture1, applyUniforms binds it on unit 1 for every draw, and
 * destroy deletes it. Subclasses supply a shader that reads both samplers.
 */
package app.effect;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import glfilter.ShaderFilter;
import glutil.TextureLoader;

/**
 * A leaf that samples a drawable as u_Texture1 (unit 1) beside its input on u_Texture0. The
 * drawable is decoded and uploaded on the GL thread when the program is first built.
 */
public class ResourceShaderFilter extends ShaderFilter {
    public final Resources resources;
    public final int drawableRes;
    public int resourceTexture;
    public int texture1Handle;

    public ResourceShaderFilter(Context context, int drawableRes) {
        this.resources = context.getResources();
        this.drawableRes = drawableRes;
    }

    @Override
    public void initWithGLContext() {
        super.initWithGLContext();
        // Drawable id 0 means no extra texture; resourceTexture then stays 0.
        if (drawableRes != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(resources, drawableRes);
            if (bitmap != null) {
                resourceTexture = TextureLoader.loadTexture(bitmap);
                // Once uploaded the pixels live in GL, so the bitmap is recycled straight away.
                bitmap.recycle();
            }
        }
    }

    @Override
    public void bindLocations() {
        super.bindLocations();
        texture1Handle = GLES20.glGetUniformLocation(program, "u_Texture1");
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        // The unit is chosen before binding because glBindTexture binds to whichever unit is
        // active.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, resourceTexture);
        GLES20.glUniform1i(texture1Handle, 1);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (resourceTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{resourceTexture}, 0);
            // Reset to 0 so a second destroy doesn't delete the name again.
            resourceTexture = 0;
        }
    }
}
