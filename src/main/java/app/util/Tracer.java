/*
 * Non-instantiable holder of a static trace hook taking one subject argument.
 */
package app.util;

/**
 * Trace points of the heap code; a point carries the object it concerns, which may be null.
 */
public final class Tracer {
    private Tracer() {}

    public static void trace(Object subject) {
    }
}
