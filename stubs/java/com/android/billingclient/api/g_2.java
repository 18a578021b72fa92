// Stand-in for an R8-renamed Play Billing library internal (the served library keeps it private);
// only the members app/billing reaches. Nothing in the app calls it.
package com.android.billingclient.api;

/** Fixed results of the billing client. */
public final class g_2 {
    public static final BillingResult l = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ERROR).setDebugMessage("An internal error occurred.").build();
    public static final BillingResult m = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_TIMEOUT).setDebugMessage("Timeout communicating with service.").build();
}
