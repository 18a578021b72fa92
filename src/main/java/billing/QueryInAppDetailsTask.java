package billing;

import com.android.billingclient.api.e_2;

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
            e_2.b_2.a_2 productBuilder = new e_2.b_2.a_2();
            productBuilder.a = productId;
            productBuilder.b = "inapp";
            productList.add(productBuilder.a());
        }
        e_2.a_2 paramsBuilder = new e_2.a_2();
        paramsBuilder.a(productList);
        e_2 params = new e_2(paramsBuilder);
        BillingManager billingManager = this.billingManager;
        billingManager.executeServiceRequest(new QueryProductDetailsTask(billingManager, params, null));
    }
}
