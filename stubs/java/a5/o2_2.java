// Stand-in for an R8-renamed Play Billing library internal (the served library keeps it private);
// only the members app/billing reaches. Nothing in the app calls it.
package a5;

import com.android.billingclient.api.BillingResult;

import logging.LogEvents;

public final class o2_2 {
    public static Object d(int type, int reason, BillingResult result) {
        return LogEvents.create(type, reason, result);
    }
}
