/*
 * Settings provider whose get() returns a fresh StateSource every time, so callers that need one
 * shared state must keep the result themselves.
 */
package app.state;

import app.provider.ValueProvider;

/**
 * Makes a new StateSource on each get(); one shared instance sits in Holder.
 */
public final class SettingsFactory implements ValueProvider<StateSource> {
    @Override
    public StateSource get() {
        return new StateSource();
    }

    public static final class Holder {
        public static final SettingsFactory INSTANCE = new SettingsFactory();
    }
}
