/*
 * Click handler that only asks the activity for screen 4. All setup of that screen happens inside
 * MainActivity.setScreen.
 */
package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

public final class AboutClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AboutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Switches to screen 4. This int must stay in step with the ids used by
     * MainActivity.setScreen.
     */
    public void onClick(View view) {
        this.activity.setScreen(4);
    }
}
