// Stand-in for an R8-renamed Play Billing library internal (the served library keeps it private);
// only the members app/billing reaches. Nothing in the app calls it.
package app.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.cg0;

/** The billing broadcast receiver: passes purchase updates on to its listener. */
public class BroadcastReceiverImpl extends BroadcastReceiver {
    public static int listenerId;
    public final BroadcastCallback owner;
    public final PurchasesUpdatedListener purchasesUpdatedListener;
    public final cg0 logger;
    public boolean registered;

    public BroadcastReceiverImpl(BroadcastCallback owner, PurchasesUpdatedListener listener, cg0 logger) {
        this.owner = owner;
        this.purchasesUpdatedListener = listener;
        this.logger = logger;
    }

    /**
     * onReceive does nothing in this stub, whereas the library's receiver passes purchase updates
     * on to its PurchasesUpdatedListener.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
