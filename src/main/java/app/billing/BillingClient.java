/*
 * Abstract billing client: callers check isReady, issue deprecated asynchronous purchase-history
 * and SKU-detail queries answered through listener callbacks, and call endConnection.
 */
package app.billing;

public abstract class BillingClient {
    public abstract void endConnection();

    public abstract boolean isReady();

    @Deprecated
    public abstract void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener);

    @Deprecated
    public abstract void querySkuDetailsAsync(com.android.billingclient.api.SkuDetailsParams params, SkuDetailsResponseListener listener);
}
