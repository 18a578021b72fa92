// Stand-in for an R8-renamed Play Billing library internal (the served library keeps it private);
// only the members app/billing reaches. Nothing in the app calls it.
package com.google.android.gms.internal.play_billing;

public final class h4_2 {
    public static final f4_2 b = new f4_2();
}
