// Stand-in for an R8-renamed Play Billing library internal (the served library keeps it private);
// only the members app/billing reaches. Nothing in the app calls it.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.RemoteException;

/** The billing service's calls that app/billing makes. */
public interface i2_2 {
    Bundle O(String packageName, String purchaseToken, Bundle extras) throws RemoteException;

    Bundle H(int apiVersion, String packageName, String skuType, String pageToken, Bundle extras) throws RemoteException;

    Bundle T1(String packageName, String skuType, String pageToken) throws RemoteException;
}
