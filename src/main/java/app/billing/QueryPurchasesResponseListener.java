package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Callback that receives a BillingResult and the purchase list from a purchases query.
 */
public interface QueryPurchasesResponseListener {
    public abstract void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult result, List<Purchase> purchases);
}
