/*
 * Builds an AppState from five providers: settings and theme come from static singleton holders,
 * while config, store and bridge are injected. Each get() call asks every provider again and
 * returns a new AppState.
 */
package app.inject;

import app.config.Config;
import app.config.ConfigFactory;
import app.data.Bridge;
import app.data.BridgeFactory;
import app.data.Store;
import app.data.StoreFactory;
import app.di.InstanceFactory;
import app.provider.ValueProvider;
import app.state.SettingsFactory;
import app.state.StateSource;
import app.state.ThemeFactory;

public final class AppStateProvider implements InstanceFactory {
    public final ValueProvider<StateSource> settingsProvider;
    public final ValueProvider<StateSource> themeProvider;
    public final ValueProvider<Config> configProvider;
    public final ValueProvider<Store> storeProvider;
    public final ValueProvider<Bridge> bridgeProvider;

    public AppStateProvider(ConfigFactory config, StoreFactory store, BridgeFactory bridge) {
        this.settingsProvider = SettingsFactory.Holder.INSTANCE;
        this.themeProvider = ThemeFactory.Holder.INSTANCE;
        // Casting through the raw ValueProvider type lets ConfigFactory be stored as
        // ValueProvider<Config>. The cast is unchecked, so a wrong result type would only fail
        // when get() passes it to AppState.
        this.configProvider = (ValueProvider<Config>) (ValueProvider) config;
        this.storeProvider = store;
        this.bridgeProvider = bridge;
    }

    @Override
    public final Object get() {
        return new AppState(
                this.settingsProvider.get(),
                this.themeProvider.get(),
                this.configProvider.get(),
                this.storeProvider.get(),
                this.bridgeProvider.get());
    }
}
