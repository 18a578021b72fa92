package app.state;

/**
 * Part of the app state (see app.inject.AppState).
 */
public final class StateSource {
}
