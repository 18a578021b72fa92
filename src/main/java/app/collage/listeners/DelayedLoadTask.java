/*
 * Runnable wrapper that lets the profile refresh be posted for later. It calls the static
 * MainActivity.showProfileScreen with the held activity.
 */
package app.collage.listeners;

import ru.quavilio.collage.activity.MainActivity;

/**
 * Shows the profile again after a purchase, once the bought product id has been stored.
 */
public final class DelayedLoadTask implements Runnable {
    public final MainActivity activity;

    public DelayedLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.showProfileScreen(activity);
    }
}
