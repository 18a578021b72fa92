/*
 * Runnable that builds a product-details query for every id in ProductIds.inAppSkus with type
 * "inapp" and submits it through executeServiceRequest as a QueryProductDetailsTask. Unlike the
 * subscription query in BillingSetupTask, it passes null where BillingSetupTask passes this task.
 */
package billing;

import com.android.billingclient.api.QueryProductDetailsParams;

import config.ProductIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class QueryInAppDetailsTask implements Runnable {
    public final BillingManager billingManager;

    public QueryInAppDetailsTask(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public final void run() {
        List<String> productIds = Arrays.asList(ProductIds.inAppSkus);
        ArrayList productList = new ArrayList();
        for (String productId : productIds) {
            productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType("inapp").build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        BillingManager billingManager = this.billingManager;
        billingManager.executeServiceRequest(new QueryProductDetailsTask(billingManager, params, null));
    }
}
