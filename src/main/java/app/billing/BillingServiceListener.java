/*
 * Callbacks that report billing setup completion with a BillingResult, or a lost service
 * connection.
 */
package app.billing;

public interface BillingServiceListener {

    public abstract void onBillingServiceDisconnected();

    public abstract void onBillingSetupFinished(com.android.billingclient.api.BillingResult response);
}
