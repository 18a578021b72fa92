/*
 * Click handler that passes the activity to the static MainActivity.updatePriceLabels and keeps no
 * state of its own.
 */
package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

public final class LogoClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public LogoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The logo opens the pro screen with the billing prices; it unlocks nothing by itself.
     */
    public void onClick(View view) {
        MainActivity.updatePriceLabels(this.activity);
    }
}
