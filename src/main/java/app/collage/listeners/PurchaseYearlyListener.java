/*
 * Click handler that asks the activity's billing manager to start a purchase flow for one fixed
 * yearly product id.
 */
package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

/**
 * The profile's yearly button: starts the yearly subscription purchase.
 */
public final class PurchaseYearlyListener implements View.OnClickListener {
    public final MainActivity activity;

    public PurchaseYearlyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The billing manager may be null; the click then does nothing instead of throwing.
        if (activity.billingManager != null) {
            activity.billingManager.launchPurchaseFlow(activity, "sub_unlimited_yearly");
        }
    }
}
