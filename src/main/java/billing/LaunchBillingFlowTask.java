package billing;

import android.app.Activity;

import com.android.billingclient.api.b_2;

import ru.quavilio.collage.activity.MainActivity;

public final class LaunchBillingFlowTask implements Runnable {
    public final Activity activity;
    public final b_2 billingClient;
    public final BillingManager billingManager;

    public LaunchBillingFlowTask(BillingManager billingManager, MainActivity activity, b_2 flowParams) {
        this.billingManager = billingManager;
        this.activity = activity;
        this.billingClient = flowParams;
    }

    @Override
    public final void run() {
        this.billingManager.billingClient.e(this.activity, this.billingClient);
    }
}
