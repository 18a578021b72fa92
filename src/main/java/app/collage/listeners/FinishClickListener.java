/*
 * Click handler that sends the chooser's arrow through onBackPressed, so the activity's back
 * handling decides what closes.
 */
package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FinishClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Back arrow of the collage chooser: does what back does there (closes an open template list, else main menu).
     */
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
