package app.data;

/**
 * Part of the app state (see app.inject.AppState).
 */
public final class Bridge {
}
