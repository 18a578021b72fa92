package app.config;

/**
 * Part of the app state (see app.inject.AppState).
 */
public final class Config {
}
