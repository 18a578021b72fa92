/*
 * Wraps a set of filters so the rest of the pipeline treats them as one. Each add method also
 * records its filter in filters, which destroy walks. onTextureReady serves both as the group's
 * input and as the point where its terminal filters report back, so the source decides which way a
 * texture goes.
 */
package pipeline;

import java.util.ArrayList;
import java.util.List;

import glfilters.TypedFilter;
import zalvaro.FramebufferFilter;

/**
 * A graph of filters used as one filter: its input goes to the initial filters, and what the
 * terminal filters hand back to the group goes on to the group's own targets.
 */
public abstract class FilterGroup extends TypedFilter {
    protected List<String> parameterNames = new ArrayList<>();
    public final List<TypedFilter> initialFilters = new ArrayList<>();
    public final List<TypedFilter> terminalFilters = new ArrayList<>();
    public final List<TypedFilter> filters = new ArrayList<>();

    public void addInitialFilter(TypedFilter filter) {
        initialFilters.add(filter);
        filters.add(filter);
    }

    public void addFilter(TypedFilter filter) {
        filters.add(filter);
    }

    public void addTerminalFilter(TypedFilter filter) {
        terminalFilters.add(filter);
        filters.add(filter);
    }

    @Override
    public List<String> getParamNames() {
        return parameterNames;
    }

    @Override
    public void onTextureReady(int texture, FramebufferFilter source, boolean newData) {
        // A texture from a terminal filter is the group's output: the group takes that filter's
        // size, so a 1080×720 terminal result makes the group 1080×720 for its targets. It then
        // forwards the texture under the inherited lock, naming itself as the source.
        if (terminalFilters.contains(source)) {
            width = source.width;
            height = source.height;
            synchronized (lock) {
                for (Object target : targets) {
                    ((TypedFilter) target).onTextureReady(texture, this, newData);
                }
            }
        } else {
            // Any other source counts as new input and goes unchanged, with its original source,
            // to every initial filter.
            for (TypedFilter filter : initialFilters) {
                filter.onTextureReady(texture, source, newData);
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        for (TypedFilter filter : filters) {
            filter.destroy();
        }
    }
}
