/*
 * A GLSurfaceView that asks for an OpenGL ES 2.0 context in its constructor, before any renderer
 * is set, and once setPipeline installs a renderer draws only when a render is requested.
 */
package project.android.imageprocessing;

import pipeline.ImageRenderer;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class FastImageProcessingView extends GLSurfaceView {
    public FastImageProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDebugFlags(3);
        setEGLContextClientVersion(2);
    }

    public void setPipeline(ImageRenderer pipeline) {
        // GLSurfaceView accepts setRenderer once per view, and setRenderMode only after it.
        setRenderer(pipeline);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }
}
