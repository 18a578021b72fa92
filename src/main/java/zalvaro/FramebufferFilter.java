/*
 * Renders the inherited Renderer drawing into an offscreen framebuffer and passes its color
 * texture to every registered target. createBuffers makes the framebuffer, the color texture and a
 * 16-bit depth renderbuffer. It runs lazily on the first drawFrame with a non-zero size and again
 * on onSizeChanged; destroy frees these objects. The targets list is guarded by lock.
 */
package zalvaro;

import android.opengl.GLES20;

import render.Renderer;

import glfilters.TypedFilter;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class FramebufferFilter extends Renderer {
    /**
     * addTarget, removeTarget and the notification loop in drawFrame all synchronize on this
     * object, so a change to the target list waits until a running notification finishes.
     */
    public final Object lock;
    public int[] framebuffer;
    public int[] renderbuffer;
    public int[] texture;
    public boolean framebufferEnabled;
    public final ArrayList targets;

    public FramebufferFilter() {
        lock = new Object();
        targets = new ArrayList();
    }

    public final void removeTarget(TypedFilter filter) {
        synchronized (lock) {
            targets.remove(filter);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        int[] buffer;
        if ((buffer = framebuffer) != null) {
            GLES20.glDeleteFramebuffers(1, buffer, 0);
            framebuffer = null;
        }
        if ((buffer = texture) != null) {
            GLES20.glDeleteTextures(1, buffer, 0);
            texture = null;
        }
        if ((buffer = renderbuffer) != null) {
            GLES20.glDeleteRenderbuffers(1, buffer, 0);
            renderbuffer = null;
        }
    }

    @Override
    public void drawFrame() {
        // With zero width or height the frame is skipped and no target is notified. A failed build
        // is printed and also skips the frame; because framebuffer stays null, the next call tries
        // again.
        if (framebuffer == null) {
            if (width == 0 || height == 0) {
                return;
            }
            try {
                createBuffers();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
                return;
            }
        }
        final boolean fbDepthBound;
        // When framebufferEnabled is false, nothing is drawn, but targets are still given the
        // texture with false as the third argument; true means this call drew into it.
        if (framebufferEnabled) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
            super.drawFrame();
            // Unbinding restores the default framebuffer, so later drawing does not land in this
            // texture.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            fbDepthBound = true;
        } else {
            fbDepthBound = false;
        }

        synchronized (lock) {
            final Iterator iterator = targets.iterator();

            while (iterator.hasNext()) {
                TypedFilter next = (TypedFilter) iterator.next();
                next.onTextureReady(texture[0], this, fbDepthBound);
            }
        }
    }

    @Override
    public void onSizeChanged() {
        try {
            createBuffers();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }
    }

    public final synchronized void addTarget(TypedFilter filter) {
        synchronized (lock) {
            targets.add(filter);
        }
    }

    public final void createBuffers() {
        // Existing objects are deleted first, so a rebuild after a size change doesn't leak GL
        // names.
        if (framebuffer != null) {
            GLES20.glDeleteFramebuffers(1, framebuffer, 0);
            framebuffer = null;
        }

        if (texture != null) {
            GLES20.glDeleteTextures(1, texture, 0);
            texture = null;
        }

        if (renderbuffer != null) {
            GLES20.glDeleteRenderbuffers(1, renderbuffer, 0);
            renderbuffer = null;
        }

        framebuffer = new int[1];
        texture = new int[1];
        renderbuffer = new int[1];
        GLES20.glGenFramebuffers(1, framebuffer, 0);
        GLES20.glGenRenderbuffers(1, renderbuffer, 0);
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        // The texture is bound on unit 0 before uploadTexImage, so the allocation applies to it.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        uploadTexImage();
        // Clamp-to-edge wrapping and a non-mipmap minification filter keep a non-power-of-two
        // texture usable for sampling in GLES 2.0.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture[0], 0);
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, renderbuffer[0]);
        // The depth renderbuffer must match the color texture's width and height, or the
        // framebuffer is incomplete.
        GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height);
        GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER,
                renderbuffer[0]);
        final int glCheckFramebufferStatus = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        // Rendering to the screen goes on once the buffers are built.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // An incomplete framebuffer throws; callers in this class catch and print it. Its handle
        // is dropped, so the next drawFrame builds the buffers again.
        if (glCheckFramebufferStatus != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            GLES20.glDeleteFramebuffers(1, framebuffer, 0);
            framebuffer = null;
            throw new RuntimeException(this + ": Failed to set up render buffer with status "
                    + glCheckFramebufferStatus + " and error " + GLES20.glGetError());
        }
    }

    /**
     * Allocates width-by-height RGBA storage at 4 bytes per pixel with no pixel data; for example,
     * 640×480 takes 1,228,800 bytes. Subclasses can override it to upload content instead.
     */
    public void uploadTexImage() {
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
    }
}
