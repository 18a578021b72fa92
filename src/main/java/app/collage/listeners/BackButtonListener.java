package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

public final class BackButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public BackButtonListener(MainActivity activity2) {
        this.activity = activity2;
    }

    /**
     * Back arrow of the profile screen: does what back does there, which returns to the main menu.
     */
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
