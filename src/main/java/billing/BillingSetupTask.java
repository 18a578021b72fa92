/*
 * Runs after a successful billing connection to reload the catalogue and purchases. It replaces
 * skuDetailsMap with an empty map, builds a subscription query from ProductIds.subscriptionSkus,
 * and submits it as a QueryProductDetailsTask that also carries a QueryInAppDetailsTask; it then
 * submits QueryPurchasesTask.
 */
package billing;

import com.android.billingclient.api.QueryProductDetailsParams;

import config.ProductIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class BillingSetupTask implements Runnable {
    public final BillingManager billingManager;

    public BillingSetupTask(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public final void run() {
        BillingManager billingManager = this.billingManager;
        // Resetting the map first drops details from any earlier run, so launchPurchaseFlow finds
        // no id until the new query fills it.
        billingManager.skuDetailsMap = new HashMap();
        List<String> productIds = Arrays.asList(ProductIds.subscriptionSkus);
        ArrayList productList = new ArrayList();
        for (String productId : productIds) {
            productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType("subs").build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        QueryInAppDetailsTask queryInAppDetailsTask = new QueryInAppDetailsTask(billingManager);
        billingManager.executeServiceRequest(new QueryProductDetailsTask(billingManager, params, queryInAppDetailsTask));
        billingManager.executeServiceRequest(new QueryPurchasesTask(billingManager));
    }
}
