// Stand-in for an R8-renamed Play Billing library internal (the served library keeps it private);
// only the members app/billing reaches. Nothing in the app calls it.
package com.android.billingclient.api;

import android.content.Context;

import com.google.android.gms.internal.ads.cg0;
import com.google.android.gms.internal.play_billing.i2_2;

/** The billing client's state: its service, context, library version, logger and broadcasts. */
public class a_2 {
    public String b;
    public Broadcasts d;
    public Context e;
    public cg0 f;
    public i2_2 g;

    public static class Broadcasts {
        public Object b;
    }
}
