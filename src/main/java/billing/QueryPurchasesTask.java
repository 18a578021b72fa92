/*
 * Re-reads the purchases the Play store already holds and feeds them into
 * BillingManager.processPurchases. It clears the manager's purchases list, queries in-app
 * purchases, and, when subscriptions are supported, queries subscriptions too; both queries are
 * asynchronous and each successful response is processed on its own.
 */
package billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;

public final class QueryPurchasesTask implements Runnable {
    public final BillingManager billingManager;

    public QueryPurchasesTask(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public final void run() {
        BillingManager billingManager = this.billingManager;
        BillingClient client = billingManager.billingClient;
        // Without a ready client it returns before clearing, so the current purchases list is left
        // intact.
        if (client == null || !client.isReady()) {
            return;
        }
        // Clearing first lets processPurchases rebuild the list from the store's answer; its
        // contains check would otherwise keep purchases that are no longer returned.
        billingManager.purchases.clear();
        BillingClient inAppClient = billingManager.billingClient;
        QueryPurchasesParams str = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
        PurchasesResponseListener queryPurchasesResponseListener = new PurchasesResponseListener() {
            @Override
            public final void onQueryPurchasesResponse(BillingResult result, List<Purchase> list) {
                // A failed in-app query is only logged; the list stays empty until a response
                // succeeds.
                if (result.getResponseCode() != 0) {
                    Log.e("BillingManager", "Problem getting purchases: " + result.getDebugMessage());
                } else {
                    QueryPurchasesTask.this.billingManager.processPurchases(list);
                }
            }
        };
        inAppClient.queryPurchasesAsync(str, queryPurchasesResponseListener);
        if (billingManager.isSubscriptionSupported()) {
            BillingClient subsClient = billingManager.billingClient;
            QueryPurchasesParams str2 = QueryPurchasesParams.newBuilder().setProductType("subs").build();
            PurchasesResponseListener queryPurchasesResponseListener2 = new PurchasesResponseListener() {
                @Override
                public final void onQueryPurchasesResponse(BillingResult result, List<Purchase> list) {
                    // Subscription query failures are ignored without logging.
                    if (result.getResponseCode() == 0) {
                        QueryPurchasesTask.this.billingManager.processPurchases(list);
                    }
                }
            };
            subsClient.queryPurchasesAsync(str2, queryPurchasesResponseListener2);
        }
    }
}
