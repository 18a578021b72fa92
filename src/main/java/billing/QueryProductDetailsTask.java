/*
 * Chainable billing step: run() starts an asynchronous product-details query, and its listener
 * fills the manager's map and then runs the next task, so tasks chained through next run one after
 * another.
 */
package billing;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

/**
 * Queries the product details, keeps each under its product id in skuDetailsMap, then runs the
 * next task, if any.
 */
public final class QueryProductDetailsTask implements Runnable {
    public final BillingManager billingManager;
    public final QueryProductDetailsParams params;
    public final Runnable next;

    public QueryProductDetailsTask(BillingManager billingManager, QueryProductDetailsParams params, Runnable next) {
        this.billingManager = billingManager;
        this.params = params;
        this.next = next;
    }

    @Override
    public final void run() {
        billingManager.billingClient.queryProductDetailsAsync(params, (result, list) -> {
            // Zero is the OK response code; on an error or a null list the map is left untouched,
            // but next still runs below.
            if (result.getResponseCode() == 0 && list != null) {
                for (ProductDetails details : list) {
                    billingManager.skuDetailsMap.put(details.getProductId(), details);
                }
            }
            if (next != null) {
                next.run();
            }
        });
    }
}
