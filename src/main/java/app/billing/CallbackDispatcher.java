/*
 * One Runnable carries four unrelated deferred actions, chosen by kind and applied to the target
 * and payload given to the constructor. Kind 0 cancels an overdue Future and runs a timeout
 * callback. Kind 1 records an error message through a logger held on the target. Kind 2 applies
 * the target's size to the response info loaded in the payload. Any other kind forwards an error
 * payload through the target. Each case casts target and payload to fixed types, so a kind that
 * does not match its arguments throws ClassCastException when run executes, not when the object is
 * built.
 */
package app.billing;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.internal.ads.a90;
import com.google.android.gms.internal.ads.h80;
import com.google.android.gms.internal.ads.k50;
import com.google.android.gms.internal.ads.l60;
import com.google.android.gms.internal.ads.q50;
import com.google.android.gms.internal.ads.u21;
import com.google.android.gms.internal.ads.ve1;

import java.util.concurrent.Future;

public final class CallbackDispatcher implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;


    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Future future = (Future) target;
                Runnable timeoutRunnable = (Runnable) payload;
                // Only a still-pending future is cancelled, with interruption, and logged. The
                // timeout callback runs only in that case, and it may be null.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    com.google.android.gms.internal.play_billing.zzb.zzo("BillingClient", "Async task is taking too long, cancel it!");
                    if (timeoutRunnable != null) {
                        timeoutRunnable.run();
                    }
                }
                break;
            }
            case 1: {
                l60 adapter = (l60) target;
                String message = (String) payload;
                k50 eventLogger = adapter.f;
                // With no logger set on the adapter, the message is dropped without any report.
                if (eventLogger != null) {
                    ((q50) eventLogger).c("error", "what", "ExoPlayerAdapter error", "extra", message);
                    break;
                }
                break;
            }
            case 2: {
                u21 bannerAd = (u21) target;
                h80 responseInfo = (h80) payload;
                // getClass makes a null target throw NullPointerException at this point, before
                // the payload is touched.
                bannerAd.getClass();
                responseInfo.zzY();
                a90 loadedAdapterResponseInfo = responseInfo.zzq();
                zzfl adSize = bannerAd.d.a;
                // The size is applied only when both it and the loaded response info exist;
                // otherwise nothing happens.
                if (adSize != null && loadedAdapterResponseInfo != null) {
                    loadedAdapterResponseInfo.t2(adSize);
                    break;
                }
                break;
            }
            // Kinds 0 to 2 have their own cases; every other value, negative ones included, lands
            // here.
            default: {
                ve1 owner = (ve1) target;
                zze error = (zze) payload;
                owner.e.d.d(error);
            }
        }
    }

    public CallbackDispatcher(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

}
