/*
 * Callable that runs one remote service query with the client's package name, a SKU type and a
 * page token, and returns the raw result. A RemoteException reaches whoever invokes call.
 */
package app.billing;

import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class ServiceStringCall implements Callable {
    public final com.android.billingclient.api.a_2 client;
    public final String skuType;
    public final String pageToken;

    @Override
    public final Object call() throws RemoteException {
        return client.g.T1(client.e.getPackageName(), skuType, pageToken);
    }


    public ServiceStringCall(com.android.billingclient.api.a_2 client, String skuType, String pageToken) {
        this.client = client;
        this.skuType = skuType;
        this.pageToken = pageToken;
    }
}
