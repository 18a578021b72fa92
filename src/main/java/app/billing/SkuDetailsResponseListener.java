/*
 * Deprecated callback that receives a BillingResult and the SKU details list from a details query.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

@Deprecated
public interface SkuDetailsResponseListener {
    public abstract void onSkuDetailsResponse(com.android.billingclient.api.BillingResult result, List<SkuDetails> skuDetailsList);
}
