/*
 * Sends one purchase-acknowledge request to the billing service when called. It takes the service
 * handle, package name and library version from the client, sends the purchase token with an
 * extras Bundle, and builds a BillingResult from the reply Bundle. If the service call throws, it
 * logs the error and hands a log event to the client's f instead, then returns null.
 */
package app.billing;

import logging.LogEvents;

import android.os.Bundle;

import com.google.android.gms.internal.play_billing.i2_2;

import java.util.concurrent.Callable;

import billing.AcknowledgePurchaseListener;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class AcknowledgeTask implements Callable {
    public final com.android.billingclient.api.a_2 client;
    public final AcknowledgePurchaseParams params;
    public final AcknowledgePurchaseResponseListener callback;

    /**
     * The AcknowledgePurchaseListener is stored in the field typed as
     * AcknowledgePurchaseResponseListener, so it must implement that interface.
     */
    public AcknowledgeTask(com.android.billingclient.api.a_2 client, AcknowledgePurchaseParams params, AcknowledgePurchaseListener listener) {
        this.client = client;
        this.params = params;
        this.callback = listener;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        com.android.billingclient.api.a_2 billingClient = this.client;
        Bundle response;
        try {
            i2_2 service = billingClient.g;
            String packageName = billingClient.e.getPackageName();
            String token = this.params.getPurchaseToken();
            String version = billingClient.b;
            Bundle extras = new Bundle();
            // The library version string travels in the extras Bundle under
            // "playBillingLibraryVersion", next to the package name and token arguments of O.
            extras.putString("playBillingLibraryVersion", version);
            response = service.O(packageName, token, extras);
        } catch (Exception e) {
            com.google.android.gms.internal.play_billing.zzb.zzp("BillingClient", "Error acknowledge purchase!", e);
            // On failure, a log event made from codes 28 and 3 and the preset result g_2.l goes to
            // the client's f, and the method returns early, so no reply Bundle is parsed.
            billingClient.f.b(LogEvents.create(28, 3, com.android.billingclient.api.g_2.l));
            return null;
        }
        // The response code and the debug message are both read from the reply Bundle with the tag
        // "BillingClient" and put into a single BillingResult.
        int responseCode = com.google.android.gms.internal.play_billing.zzb.zzb(response, "BillingClient");
        String debugMessage = com.google.android.gms.internal.play_billing.zzb.zzk(response, "BillingClient");
        BillingResult billingResult = BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
        return null;
    }
}
