/*
 * Click handler whose arrow shares the activity's back handling, so any change to that handling
 * also changes this button.
 */
package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

public final class BackListener implements View.OnClickListener {
    public final MainActivity activity;

    public BackListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Back arrow of the about screen: does what back does there, which returns to the main menu.
     */
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
