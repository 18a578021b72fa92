// Stand-in for an R8-renamed Play Billing library internal (the served library keeps it private);
// only the members app/billing reaches. Nothing in the app calls it.
package com.google.android.gms.internal.play_billing;

public class f4_2 {
}
