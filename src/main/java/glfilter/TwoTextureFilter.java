/*
 * Pairs up inputs from two sources before drawing: each arriving texture is stored in its slot and
 * marked received, and only when both slots are marked is the pair handed to the base path, which
 * draws it. registerInput must be called for slot 1 before frames arrive, or every texture is
 * taken as slot 0. The flags and stored textures are per-instance state, so one instance serves
 * one pair of sources.
 */
package glfilter;

import android.opengl.GLES20;

import zalvaro.FramebufferFilter;

/**
 * A leaf with two inputs: the source registered for slot 0 is bound as u_Texture0 and the one for
 * slot 1 as u_Texture1. It draws once both inputs of a frame have arrived.
 */
public class TwoTextureFilter extends ShaderFilter {
    public final FramebufferFilter[] inputSources = new FramebufferFilter[2];
    public final int[] inputTextures = new int[2];
    public final boolean[] received = new boolean[2];
    public boolean newInput;
    public int texture1Handle;

    public void registerInput(FramebufferFilter source, int slot) {
        inputSources[slot] = source;
    }

    @Override
    public void onTextureReady(int texture, FramebufferFilter source, boolean newData) {
        // Any source other than the one registered for slot 1 lands in slot 0, including one that
        // was never registered.
        int slot = source == inputSources[1] ? 1 : 0;
        inputTextures[slot] = texture;
        received[slot] = true;
        // The OR keeps new data from either input until the pair is complete: slot 1 arriving with
        // false and then slot 0 with true gives data true.
        newInput |= newData;
        if (received[0] && received[1]) {
            // The flags clear before drawing, so the next frame waits for both inputs again.
            received[0] = false;
            received[1] = false;
            boolean data = newInput;
            newInput = false;
            // Slot 0's texture goes through the base path as the main input, and its source sets
            // the render size, falling back to the caller's source when slot 0 has none
            // registered.
            super.onTextureReady(inputTextures[0], inputSources[0] != null ? inputSources[0] : source, data);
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
        // Texture unit 1 carries the second input, and the uniform is pointed at that unit by
        // passing index 1.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTextures[1]);
        GLES20.glUniform1i(texture1Handle, 1);
    }
}
