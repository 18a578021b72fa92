/*
 * Handles the weekly plan button and hosts the shared select helper that the one-time and yearly
 * listeners also call, so all three plans follow one selection rule.
 */
package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

/**
 * Selects the weekly plan on the pro screen; its product id is what the subscribe button buys.
 */
public final class WeeklyPlanListener implements View.OnClickListener {
    public final MainActivity activity;

    public WeeklyPlanListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        select(activity, view, "sub_unlimited_weekly");
    }

    /**
     * Leaves only the clicked plan selected and remembers its product id for the subscribe button.
     */
    public static void select(MainActivity activity, View plan, String productId) {
        // Clearing must come before setting: plan is one of these three buttons, so setting it
        // first would be undone by its own clear.
        activity.binding.proScreen.btnSubWeek.setSelected(false);
        activity.binding.proScreen.btnSubYear.setSelected(false);
        activity.binding.proScreen.btnSubOneTime.setSelected(false);
        plan.setSelected(true);
        activity.lastTag = productId;
    }
}
