/*
 * Feeds a Bitmap into the framebuffer filter chain. The render size is taken from the bitmap, and
 * the dirty flag makes the next drawFrame upload the bitmap as a GL texture before rendering.
 * destroy frees that texture and sets dirty again, so a draw after destruction reloads the same
 * bitmap.
 */
package zalvaro;

import glutil.TextureLoader;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import project.android.imageprocessing.FastImageProcessingView;

public final class BitmapInputFilter extends FramebufferFilter {
    public Bitmap bitmap;
    public boolean dirty;
    public int bitmapWidth;
    public int imageWidth;
    public int imageHeight;

    public BitmapInputFilter(final FastImageProcessingView glview, final Bitmap bitmap) {
        this.bitmap = bitmap;
        this.bitmapWidth = bitmap.getWidth();
        final int height = bitmap.getHeight();
        this.setRenderSize(this.bitmapWidth, height);
        this.imageWidth = this.bitmapWidth;
        this.imageHeight = height;
        this.dirty = true;
        // Four texture-coordinate buffers of 8 floats each; at 4 bytes per float that is 32 bytes.
        // They are direct and in native byte order for GL, and position(0) rewinds each one after
        // put.
        this.textureVertices = new FloatBuffer[4];
        (this.textureVertices[0] = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer()).put(new float[]{0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f}).position(0);
        (this.textureVertices[1] = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer()).put(new float[]{1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f}).position(0);
        (this.textureVertices[2] = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer()).put(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f}).position(0);
        (this.textureVertices[3] = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer()).put(new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f}).position(0);
        glview.requestRender();
    }

    @Override
    public final void destroy() {
        super.destroy();
        final int i = this.inputTexture;
        if (i != 0) {
            GLES20.glDeleteTextures(1, new int[]{i}, 0);
            this.inputTexture = 0;
        }
        this.dirty = true;
    }

    @Override
    public final void drawFrame() {
        if (this.dirty) {
            final int i = this.inputTexture;
            // The old texture is deleted before the reload so that repeated uploads don't leak
            // texture names. framebufferEnabled turns on only once a texture exists, because until
            // then FramebufferFilter draws nothing into its framebuffer.
            if (i != 0) {
                GLES20.glDeleteTextures(1, new int[]{i}, 0);
            }
            this.inputTexture = TextureLoader.loadTexture(this.bitmap);
            this.dirty = false;
            this.framebufferEnabled = true;
        }
        super.drawFrame();
    }
}
