/*
 * Supplies null for getType and false for isSubscription, so single-pass subclasses only add
 * drawing code; callers that read the type must allow for null.
 */
package glfilter;

import glfilters.TypedFilter;
import ru.quavilio.collage.model.FilterType;

/** A single-pass leaf of the filter graph; subclasses give the fragment shader and its uniforms. */
public class ShaderFilter extends TypedFilter {
    @Override
    public FilterType getType() {
        return null;
    }

    @Override
    public boolean isSubscription() {
        return false;
    }
}
