/*
 * Holds one process-wide instance in a public static field.
 */
package common;

/**
 * Process-wide holder created once by App.onCreate.
 */
public final class SharedState {
    public static SharedState instance;
}
