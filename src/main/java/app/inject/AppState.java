/*
 * Immutable bundle of the app's settings and theme state sources, config, store and bridge; the
 * constructor only stores the references it is given, with no null checks.
 */
package app.inject;

import app.config.Config;
import app.data.Bridge;
import app.data.Store;
import app.state.StateSource;

/**
 * The app state that AppStateProvider assembles.
 */
public final class AppState {
    public final StateSource settings;
    public final StateSource theme;
    public final Config config;
    public final Store store;
    public final Bridge bridge;

    public AppState(StateSource settings, StateSource theme, Config config, Store store, Bridge bridge) {
        this.settings = settings;
        this.theme = theme;
        this.config = config;
        this.store = store;
        this.bridge = bridge;
    }
}
