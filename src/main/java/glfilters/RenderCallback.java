/*
 * Sits at the end of a filter graph as a target: once the base path has drawn the frame into this
 * node's framebuffer, the pixels are read back with glReadPixels, flipped and repacked into ARGB
 * ints, and the callback is given a new Bitmap. It runs on whatever thread delivers
 * onTextureReady, so GL calls and the callback happen on that thread.
 */
package glfilters;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.loader.BitmapLoadTask;
import zalvaro.FramebufferFilter;

/** The end of a filter graph: reads the rendered frame back into a Bitmap and hands it on. */
public class RenderCallback extends TypedFilter {
    public final BitmapLoadTask.BitmapCallback callback;

    public RenderCallback(BitmapLoadTask.BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTextureReady(int texture, FramebufferFilter source, boolean newData) {
        super.onTextureReady(texture, source, newData);
        // Nothing is read when the frame brings no new data or no framebuffer exists yet, so the
        // callback fires only for fresh frames.
        if (!newData || framebuffer == null) {
            return;
        }
        int w = width;
        int h = height;
        // Four bytes per pixel in native order; a 100 by 50 frame needs 20000 bytes.
        ByteBuffer buffer = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
        // The read comes from this node's own framebuffer, then binding returns to the default
        // framebuffer 0.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        byte[] rgba = new byte[w * h * 4];
        buffer.get(rgba);
        int[] pixels = new int[w * h];
        // GL rows run bottom-up; the bitmap's run top-down.
        for (int y = 0; y < h; y++) {
            // With h = 3, output row 0 reads GL row 2 and output row 2 reads GL row 0.
            int row = (h - 1 - y) * w * 4;
            for (int x = 0; x < w; x++) {
                int i = row + x * 4;
                // Repacks RGBA bytes as ARGB: bytes 10, 20, 30, FF give 0xFF102030. The & 0xFF
                // stops bytes above 0x7F from sign-extending into the upper bits.
                pixels[y * w + x] = (rgba[i + 3] & 0xFF) << 24 | (rgba[i] & 0xFF) << 16
                        | (rgba[i + 1] & 0xFF) << 8 | (rgba[i + 2] & 0xFF);
            }
        }
        // A new Bitmap is created on every fresh frame; the callback receives it directly.
        callback.onBitmapLoaded(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
    }

    @Override
    public ru.quavilio.collage.model.FilterType getType() {
        return null;
    }

    @Override
    public boolean isSubscription() {
        return false;
    }
}
