/*
 * Click handler for the one-time plan button: it hands the clicked view and a fixed product id to
 * WeeklyPlanListener.select, which does all the selection work.
 */
package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

/**
 * Selects the one-time plan on the pro screen; its product id is what the subscribe button buys.
 */
public final class OneTimePlanListener implements View.OnClickListener {
    public final MainActivity activity;

    public OneTimePlanListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WeeklyPlanListener.select(activity, view, "sub_unlimited_one_time");
    }
}
