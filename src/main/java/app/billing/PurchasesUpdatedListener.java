package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Callback that receives a BillingResult with its purchases; ListenerDispatcher passes null
 * purchases.
 */
public interface PurchasesUpdatedListener {
    public abstract void onPurchasesUpdated(com.android.billingclient.api.BillingResult result, List<Purchase> purchases);
}
