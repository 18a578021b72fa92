/*
 * Provider with no caching: every get call returns a distinct Config.
 */
package app.config;

import app.provider.ValueProvider;

/**
 * Makes a new Config on each get().
 */
public final class ConfigFactory implements ValueProvider<Config> {
    @Override
    public Config get() {
        return new Config();
    }
}
