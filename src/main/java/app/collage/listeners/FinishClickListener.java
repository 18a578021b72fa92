package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FinishClickListener(MainActivity activity2) {
        this.activity = activity2;
    }

    /**
     * Back arrow of the collage chooser: does what back does there (closes an open template list, else main menu).
     */
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
