/*
 * A single static call that turns off decor fitting for the given window.
 */
package app.collage.listeners;

import android.view.Window;

/**
 * Lets the layout draw under the system bars (API 30 and above).
 */
public final class WindowInsetsHelper {
    public static void disableFitsSystemWindows(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
