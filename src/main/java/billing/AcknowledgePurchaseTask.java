/*
 * Runnable that acknowledges one purchase through the manager's BillingClient, so
 * BillingManager.executeServiceRequest can run it at once or after a connection is set up. It
 * reads the purchase token, wraps it in AcknowledgePurchaseParams and sends the request with a
 * listener that ignores the response.
 */
package billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

public final class AcknowledgePurchaseTask implements Runnable {
    public final BillingManager billingManager;
    public final Purchase purchase;

    public AcknowledgePurchaseTask(BillingManager billingManager, Purchase purchase) {
        this.billingManager = billingManager;
        this.purchase = purchase;
    }

    @Override
    public final void run() {
        String purchaseToken = this.purchase.getPurchaseToken();
        // A null token aborts with IllegalArgumentException before any request is built.
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        AcknowledgePurchaseParams purchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
        BillingClient client = this.billingManager.billingClient;
        AcknowledgePurchaseListener listener = new AcknowledgePurchaseListener();
        client.acknowledgePurchase(purchaseParams, listener);
    }
}
