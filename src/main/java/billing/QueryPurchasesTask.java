package billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;

import java.util.List;

import app.billing.g_2;
import app.billing.i_2;

public final class QueryPurchasesTask implements Runnable {
    public final BillingManager billingManager;

    public QueryPurchasesTask(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public final void run() {
        BillingManager billingManager = this.billingManager;
        a_2 client = billingManager.billingClient;
        if (client == null || !client.b()) {
            return;
        }
        billingManager.purchases.clear();
        a_2 inAppClient = billingManager.billingClient;
        i_2 inAppProductsRequest = new i_2();
        inAppProductsRequest.a = "inapp";
        String str = inAppProductsRequest.a;
        g_2 queryPurchasesResponseListener = new g_2() {
            @Override
            public final void onQueryPurchasesResponse(c_2 result, List<Purchase> list) {
                if (result.a != 0) {
                    Log.e("BillingManager", "Problem getting purchases: " + result.b);
                } else {
                    QueryPurchasesTask.this.billingManager.processPurchases(list);
                }
            }
        };
        inAppClient.l(str, queryPurchasesResponseListener);
        if (billingManager.isSubscriptionSupported()) {
            a_2 subsClient = billingManager.billingClient;
            i_2 inAppProductsRequest2 = new i_2();
            inAppProductsRequest2.a = "subs";
            String str2 = inAppProductsRequest2.a;
            g_2 queryPurchasesResponseListener2 = new g_2() {
                @Override
                public final void onQueryPurchasesResponse(c_2 result, List<Purchase> list) {
                    if (result.a == 0) {
                        QueryPurchasesTask.this.billingManager.processPurchases(list);
                    }
                }
            };
            subsClient.l(str2, queryPurchasesResponseListener2);
        }
    }
}
