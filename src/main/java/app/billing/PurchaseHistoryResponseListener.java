package app.billing;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

/**
 * Callback that receives the BillingResult and the purchase history records of an asynchronous
 * history query.
 */
public interface PurchaseHistoryResponseListener {
    public abstract void onPurchaseHistoryResponse(com.android.billingclient.api.BillingResult result, List<PurchaseHistoryRecord> history);
}
