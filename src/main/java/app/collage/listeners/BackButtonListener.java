/*
 * Click handler that sends the on-screen arrow through onBackPressed, so it takes the same path as
 * the system back key.
 */
package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

public final class BackButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public BackButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Back arrow of the profile screen: does what back does there, which returns to the main menu.
     */
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
