/*
 * Runnable that opens the Play purchase screen on the given activity with prebuilt flow
 * parameters, using the manager's client when it runs, so it can be deferred until a connection
 * exists.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;

import ru.quavilio.collage.activity.MainActivity;

public final class LaunchBillingFlowTask implements Runnable {
    public final Activity activity;
    public final BillingFlowParams flowParams;
    public final BillingManager billingManager;

    public LaunchBillingFlowTask(BillingManager billingManager, MainActivity activity, BillingFlowParams flowParams) {
        this.billingManager = billingManager;
        this.activity = activity;
        this.flowParams = flowParams;
    }

    @Override
    public final void run() {
        this.billingManager.billingClient.launchBillingFlow(this.activity, this.flowParams);
    }
}
