/*
 * Base for single-texture shader filters. It allocates each filter's output texture storage, using
 * 16-bit half-float RGBA when the device reports the half-float color-buffer extension and 8-bit
 * RGBA otherwise. It also gives the ShaderFilter hooks fixed no-op results.
 */
package app.filter;

import android.opengl.GLES20;
import android.opengl.GLES30;

import glfilter.ShaderFilter;
import glfilters.RenderCallback;
import ru.quavilio.collage.model.FilterType;

public class BaseFilter extends ShaderFilter {
    /**
     * Shared by every filter. It is checked once on the first uploadTexImage() with a current GL
     * context and then reused; null means not yet checked.
     */
    public static Boolean halfFloatSupported = null;

    @Override
    public final void uploadTexImage() {
        if (halfFloatSupported == null) {
            halfFloatSupported =
                    GLES20.glGetString(GLES20.GL_EXTENSIONS)
                            .contains("GL_EXT_color_buffer_half_float");
        }
        // Half-float storage keeps values below 0 and above 1, which the unsigned-byte fallback
        // clamps to [0,1]. The null data pointer only reserves width x height texels without
        // filling them.
        if (halfFloatSupported) {
            GLES20.glTexImage2D(
                    GLES20.GL_TEXTURE_2D, 0, GLES30.GL_RGBA16F, width, height, 0, GLES20.GL_RGBA, GLES30.GL_HALF_FLOAT, null);
        } else {
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
    }

    @Override
    public final void resetDefaults() {
    }

    @Override
    public final void addRenderCallback(RenderCallback texture) {
    }

    @Override
    public final boolean isSubscription() {
        return false;
    }

    @Override
    public final FilterType getType() {
        return null;
    }
}
