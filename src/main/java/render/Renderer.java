/*
 * Base for every GL drawing stage: subclasses supply shader sources, extra uniforms and a size
 * hook, and inherit the quad drawing. onDrawFrame is the one call a frame needs. It builds the
 * program on first use, runs onSizeChanged when setWidth or setHeight has changed a value, then
 * calls drawFrame. Every GL call must run on the thread that owns the context. destroy frees the
 * program and shaders and clears initialized, so the next frame rebuilds them.
 */
package render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a full-screen quad of inputTexture with a shader program. The program is compiled and
 * linked on the first onDrawFrame with a current GL context; a size change re-creates the buffers
 * before the next draw.
 */
public abstract class Renderer {
    public int width;
    public int height;
    public int program;
    public int vertexShader;
    public int fragmentShader;
    public int positionHandle;
    public int texCoordHandle;
    public int texture0Handle;
    public int sizeHandle;
    public int inputTexture;
    public int curRotation;
    public boolean initialized;
    public boolean sizeChanged;
    public final FloatBuffer renderVertices;
    public FloatBuffer[] textureVertices;

    public Renderer() {
        // Two triangles in a strip cover clip space from -1 to 1, and texture coordinates from 0
        // to 1 map the whole input onto them, corner for corner.
        renderVertices = floatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
        // curRotation indexes this array, which starts with one entry, so curRotation must stay 0
        // unless a subclass adds entries.
        textureVertices = new FloatBuffer[]{floatBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f})};
    }

    public static FloatBuffer floatBuffer(float[] values) {
        // Direct, native-order storage lets GL read the floats without a copy; at 4 bytes per
        // float, 8 floats take 32 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put leaves the position at the end, so it is rewound to 0 for GL to read from the first
        // value.
        buffer.put(values).position(0);
        return buffer;
    }

    public void setRenderSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public void setWidth(int width) {
        // Only a real change sets the flag: setRenderSize(640, 480) called twice schedules
        // onSizeChanged once.
        if (this.width != width) {
            this.width = width;
            sizeChanged = true;
        }
    }

    public void setHeight(int height) {
        if (this.height != height) {
            this.height = height;
            sizeChanged = true;
        }
    }

    public void onDrawFrame() {
        // The program is built lazily here, where the caller's GL context is current; the
        // constructor makes no GL calls.
        if (!initialized) {
            initWithGLContext();
            initialized = true;
        }
        if (sizeChanged) {
            // The flag is cleared before the hook runs, so a size set during onSizeChanged
            // triggers the hook again on the next frame.
            sizeChanged = false;
            onSizeChanged();
        }
        drawFrame();
    }

    public void initWithGLContext() {
        vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, getVertexShader());
        fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, getFragmentShader());
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        // Attribute locations take effect only if they are bound before linking; they match the
        // indices 0 and 1 that bindLocations reads back.
        GLES20.glBindAttribLocation(program, 0, "a_Position");
        GLES20.glBindAttribLocation(program, 1, "a_TexCoord");
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES20.glGetProgramInfoLog(program);
            // A failed link deletes the program and zeroes it, so destroy skips it later; the
            // shaders stay in their fields for destroy to free.
            GLES20.glDeleteProgram(program);
            program = 0;
            throw new RuntimeException(this + ": could not link program: " + log);
        }
        bindLocations();
    }

    public static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("Could not compile shader: " + log);
        }
        return shader;
    }

    public void bindLocations() {
        positionHandle = GLES20.glGetAttribLocation(program, "a_Position");
        texCoordHandle = GLES20.glGetAttribLocation(program, "a_TexCoord");
        // A uniform the shader lacks, such as u_Size in the default fragment shader, yields -1,
        // and GL ignores glUniform calls at location -1.
        texture0Handle = GLES20.glGetUniformLocation(program, "u_Texture0");
        sizeHandle = GLES20.glGetUniformLocation(program, "u_Size");
    }

    public void drawFrame() {
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(program);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        renderVertices.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, renderVertices);
        GLES20.glEnableVertexAttribArray(positionHandle);
        FloatBuffer coords = textureVertices[curRotation];
        // Rewinding matters because glVertexAttribPointer reads from the buffer's current
        // position.
        coords.position(0);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, coords);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        applyUniforms();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /** Binds the input on unit 0 and the input size; subclasses add their own uniforms after it. */
    public void applyUniforms() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);
        // Points the sampler at texture unit 0, where inputTexture was just bound.
        GLES20.glUniform1i(texture0Handle, 0);
        GLES20.glUniform2f(sizeHandle, width, height);
    }

    public void onSizeChanged() {
    }

    public void destroy() {
        // Cleared first so that the next onDrawFrame compiles and links anew; each name is checked
        // against 0, so a second destroy deletes nothing.
        initialized = false;
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        if (vertexShader != 0) {
            GLES20.glDeleteShader(vertexShader);
            vertexShader = 0;
        }
        if (fragmentShader != 0) {
            GLES20.glDeleteShader(fragmentShader);
            fragmentShader = 0;
        }
    }

    public String getVertexShader() {
        return "attribute vec4 a_Position;\n"
                + "attribute vec2 a_TexCoord;\n"
                + "varying vec2 v_TexCoord;\n"
                + "void main() {\n"
                + "  v_TexCoord = a_TexCoord;\n"
                + "  gl_Position = a_Position;\n"
                + "}\n";
    }

    public String getFragmentShader() {
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "varying vec2 v_TexCoord;\n"
                + "void main() {\n"
                + "  gl_FragColor = texture2D(u_Texture0, v_TexCoord);\n"
                + "}\n";
    }
}
