/*
 * Adds the receiving half of a graph node: onTextureReady stores the incoming texture, sizes the
 * output to the source and draws, with the base class passing the result on to targets. Parameters
 * default to none, with setValue ignored and getValue returning 0, so filters without settings
 * need no overrides. Render callbacks are attached as plain targets.
 */
package glfilters;

import java.util.Collections;
import java.util.List;

import ru.quavilio.collage.model.FilterType;
import zalvaro.FramebufferFilter;

/**
 * A node of the GL filter graph: it takes the texture of its source, draws into its own
 * framebuffer and hands the result to its targets.
 */
public abstract class TypedFilter extends FramebufferFilter {

    public void onTextureReady(int texture, FramebufferFilter source, boolean newData) {
        inputTexture = texture;
        // The output size always follows the source, so a node resizes whenever its input does.
        setRenderSize(source.width, source.height);
        // Because of the OR, once any frame has brought new data, framebufferEnabled stays true; a
        // later false does not clear it here.
        framebufferEnabled |= newData;
        onDrawFrame();
    }

    public abstract FilterType getType();

    public abstract boolean isSubscription();

    /**
     * Subclasses with parameters override this together with setValue and getValue, so all three
     * agree on the names.
     */
    public List<String> getParamNames() {
        return Collections.emptyList();
    }

    public void setValue(String name, float value) {
    }

    public float getValue(String name) {
        return 0;
    }

    /** Restores the parameters' default values. */
    public void resetDefaults() {
    }

    /**
     * A render callback is an ordinary target, so it receives the same onTextureReady call as any
     * downstream filter.
     */
    public void addRenderCallback(RenderCallback callback) {
        addTarget(callback);
    }

    public void removeRenderCallback(RenderCallback callback) {
        removeTarget(callback);
    }
}
