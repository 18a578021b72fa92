/*
 * Provider with no caching: every get call returns a distinct Bridge.
 */
package app.data;

import app.provider.ValueProvider;

/**
 * Makes a new Bridge on each get().
 */
public final class BridgeFactory implements ValueProvider<Bridge> {
    @Override
    public Bridge get() {
        return new Bridge();
    }
}
