/*
 * Click handler that switches the activity to screen 6 and does nothing else. That screen's
 * contents are prepared by setScreen.
 */
package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

public final class CollageClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CollageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Screen ids are plain ints passed to MainActivity.setScreen, so 6 must match those ids.
        this.activity.setScreen(6);
    }
}
