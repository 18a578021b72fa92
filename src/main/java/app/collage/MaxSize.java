/*
 * The limit is a constant, the same on every device and call.
 */
package app.collage;

/** Longest side of a saved collage, in pixels. */
public final class MaxSize {
    private MaxSize() {
    }

    public static int get() {
        return 2048;
    }
}
