/*
 * ViewHost implementation that only keeps a reference to the object given at construction.
 */
package binding;

import app.accessibility.ViewHost;

/**
 * A view host that is backed by a source object.
 */
public class ViewDataSource implements ViewHost {
    public final Object source;

    public ViewDataSource(Object source) {
        this.source = source;
    }
}
