/*
 * Connects GLSurfaceView to the filter graph. Other threads add or remove inputs and filters
 * through synchronized methods. onDrawFrame runs on the GL thread and takes the same lock; it
 * draws each input, then destroys what was removed, because deleting GL objects needs that
 * thread's context.
 */
package pipeline;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import glfilters.TypedFilter;
import render.Renderer;
import zalvaro.FramebufferFilter;

/**
 * The GLSurfaceView renderer: each frame draws every input, which pushes its texture through its
 * targets. Filters removed from the graph are destroyed on the GL thread at the end of the next
 * frame. The renderer itself is the lock for inputs and rendering.
 */
public class ImageRenderer implements GLSurfaceView.Renderer {
    public final List<FramebufferFilter> inputs = new ArrayList<>();
    public final List<Renderer> removed = new ArrayList<>();
    public boolean rendering;

    public synchronized void startRendering() {
        // With no inputs the flag stays false, so a call made before any input is added leaves
        // drawing off.
        if (!inputs.isEmpty()) {
            rendering = true;
        }
    }

    public synchronized void removeInput(FramebufferFilter input) {
        inputs.remove(input);
        // The input stops being drawn at once, while its GL objects wait in removed until the next
        // frame.
        removed.add(input);
    }

    public synchronized void removeFilter(TypedFilter filter) {
        removed.add(filter);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl) {
        if (rendering) {
            for (FramebufferFilter input : inputs) {
                input.onDrawFrame();
            }
        }
        // Runs even when rendering is false, so removed objects are freed either way.
        for (Renderer renderer : removed) {
            renderer.destroy();
        }
        removed.clear();
    }
}
