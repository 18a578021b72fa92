/*
 * Holds two untyped slots, target and delegate, whose contents depend on the constructor used. The
 * first constructor stores an oj1 delegate and a jj1 target for the aw1 success and failure
 * callbacks. The second stores a Context and a BroadcastReceiverImpl for unregister. Each method
 * casts the slots to the types its own constructor stored, so calling a method on an instance
 * built by the other constructor throws ClassCastException.
 */
package app.billing;

import android.content.Context;

import com.google.android.gms.internal.ads.aw1;
import com.google.android.gms.internal.ads.cg0;
import com.google.android.gms.internal.ads.jj1;
import com.google.android.gms.internal.ads.oj1;

// Serves both as an ads callback and as the holder of the billing broadcast receiver.
public final class BroadcastCallback implements aw1 {
    public final Object target;
    public final Object delegate;

    public BroadcastCallback(oj1 delegate, jj1 target) {
        this.target = target;
        this.delegate = delegate;
    }

    public BroadcastCallback(Context context, PurchasesUpdatedListener handler, cg0 logger) {
        this.target = context;
        // The receiver is given a reference to this object, and unregister later reaches the
        // receiver again through that reference.
        this.delegate = new BroadcastReceiverImpl(this, handler, logger);
    }

    /**
     * On success, the jj1 target is passed to R on the delegate's f.c, and the result argument is
     * ignored.
     */
    @Override // com.google.android.gms.internal.ads.aw1
    public final void a(Object result) {
        ((oj1) this.delegate).f.c.R((jj1) this.target);
    }

    public final void unregister() {
        BroadcastReceiverImpl receiver = (BroadcastReceiverImpl) this.delegate;
        Context context = (Context) this.target;
        // The registered flag prevents a second unregister, since Context.unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered. A repeated call
        // only logs a message.
        if (receiver.registered) {
            context.unregisterReceiver((BroadcastReceiverImpl) receiver.owner.delegate);
            receiver.registered = false;
            return;
        }
        com.google.android.gms.internal.play_billing.zzb.zzo("BillingBroadcastManager", "Receiver is not registered.");
    }

    /**
     * On failure, the jj1 target and the error are passed to C on the delegate's f.c.
     */
    @Override // com.google.android.gms.internal.ads.aw1
    public final void g(Throwable error) {
        ((oj1) this.delegate).f.c.C((jj1) this.target, error);
    }
}
