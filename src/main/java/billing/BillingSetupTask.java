package billing;

import com.android.billingclient.api.e_2;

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
        billingManager.skuDetailsMap = new HashMap();
        List<String> productIds = Arrays.asList(ProductIds.subscriptionSkus);
        ArrayList productList = new ArrayList();
        for (String productId : productIds) {
            e_2.b_2.a_2 productBuilder = new e_2.b_2.a_2();
            productBuilder.a = productId;
            productBuilder.b = "subs";
            productList.add(productBuilder.a());
        }
        e_2.a_2 paramsBuilder = new e_2.a_2();
        paramsBuilder.a(productList);
        e_2 params = new e_2(paramsBuilder);
        QueryInAppDetailsTask queryInAppDetailsTask = new QueryInAppDetailsTask(billingManager);
        billingManager.executeServiceRequest(new QueryProductDetailsTask(billingManager, params, queryInAppDetailsTask));
        billingManager.executeServiceRequest(new QueryPurchasesTask(billingManager));
    }
}
