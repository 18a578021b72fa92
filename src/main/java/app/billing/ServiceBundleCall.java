/*
 * Callable that makes one remote service call, meant to run on an executor thread. It passes the
 * API version, the client's package name, the SKU type, the page token and the extras bundle, and
 * returns the service's raw result.
 */
package app.billing;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class ServiceBundleCall implements Callable {
    public final com.android.billingclient.api.a_2 client;
    public final int apiVersion;
    public final String skuType;
    public final String pageToken;
    public final Bundle extras;

    @Override
    public final Object call() throws RemoteException {
        // A RemoteException thrown by the service leaves call unchanged, so an executor's Future
        // reports it as the cause of an ExecutionException.
        return client.g.H(apiVersion, client.e.getPackageName(), skuType, pageToken, extras);
    }


    public ServiceBundleCall(com.android.billingclient.api.a_2 client, int apiVersion, String skuType, String pageToken, com.android.billingclient.api.BillingFlowParams flowParams, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.skuType = skuType;
        this.pageToken = pageToken;
        this.extras = extras;
    }
}
