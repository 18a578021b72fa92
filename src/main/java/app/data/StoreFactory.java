/*
 * Provider with no caching: every get call returns a distinct Store.
 */
package app.data;

import app.provider.ValueProvider;

/**
 * Makes a new Store on each get().
 */
public final class StoreFactory implements ValueProvider<Store> {
    @Override
    public Store get() {
        return new Store();
    }
}
