/*
 * Click handler that buys whatever product id the activity last stored in lastTag, which the plan
 * listeners set through WeeklyPlanListener.select.
 */
package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

/**
 * Starts the purchase of the plan selected on the pro screen.
 */
public final class SubscribeClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SubscribeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Without a billing manager the click is ignored.
        if (activity.billingManager != null) {
            activity.billingManager.launchPurchaseFlow(activity, activity.lastTag);
        }
    }
}
