/*
 * Runnable that carries eight deferred actions, chosen by kind. Kind 0 answers a purchases query
 * with a fixed BillingResult after logging it through the client. Kind 1 registers a /result
 * handler on a web view. Kinds 2, 3 and 4 forward the payload to a method of the target. Kind 5
 * sends a service request with code 1019. Kind 6 passes the fields of a details object to the
 * owner. Any other kind, including the 7 set by the two-argument constructor, passes a Task's
 * exception to a failure listener. Each case casts target and payload to fixed types, so the kind
 * must match the arguments supplied.
 */
package app.billing;

import a5.o2_2;
import a5.y1_2;
import a5.z1_2;

import com.google.android.gms.internal.ads.cg0;
import com.google.android.gms.internal.ads.dk;
import com.google.android.gms.internal.ads.dq;
import com.google.android.gms.internal.ads.fl1;
import com.google.android.gms.internal.ads.gj2;
import com.google.android.gms.internal.ads.gq0;
import com.google.android.gms.internal.ads.jv1;
import com.google.android.gms.internal.ads.lh2;
import com.google.android.gms.internal.ads.os2;
import com.google.android.gms.internal.ads.ps;
import com.google.android.gms.internal.ads.ps1;
import com.google.android.gms.internal.ads.sj2;
import com.google.android.gms.internal.ads.xl1;
import com.google.android.gms.internal.ads.zo0;
import com.google.android.gms.internal.play_billing.f4_2;
import com.google.android.gms.internal.play_billing.h4_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;


    // kind selects which deferred action this runnable performs
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                QueryPurchasesResponseListener purchasesResponseListener = (QueryPurchasesResponseListener) this.payload;
                cg0 logger = ((com.android.billingclient.api.a_2) this.target).f;
                com.android.billingclient.api.BillingResult result = com.android.billingclient.api.g_2.m;
                // The result is logged through the client's logger before the listener sees it, so
                // the log entry comes first even if the listener throws.
                logger.b(o2_2.d(24, 9, result));
                f4_2 constant = h4_2.b;
                // The listener always gets the static g_2.m result whatever the query, with the
                // static list from b_2.e.
                purchasesResponseListener.onQueryPurchasesResponse(result, com.google.android.gms.internal.play_billing.b_2.e);
                break;
            }
            case 1:
                ps webView = (ps) this.payload;
                // The handler is registered before zzc runs, so it is already in place for
                // whatever zzc triggers.
                webView.K("/result", dq.j);
                webView.zzc();
                break;
            case 2:
                ((zo0) this.target).v((gq0) this.payload);
                break;
            case 3: {
                fl1 owner = (fl1) this.target;
                String text = (String) this.payload;
                owner.c.zza(text);
                break;
            }
            case 4:
                ((jv1) this.target).q((ps1) this.payload);
                break;
            case 5: {
                os2 owner = (os2) this.target;
                String text = (String) this.payload;
                // getClass throws NullPointerException on a null owner before the service lookup
                // starts.
                owner.getClass();
                int version = xl1.a;
                sj2 service = ((lh2) owner.b).a.p;
                gj2 request = service.I();
                service.F(request, 1019, new dk(4, request, text));
                break;
            }
            case 6: {
                z1_2 owner = (z1_2) this.target;
                y1_2 details = (y1_2) this.payload;
                owner.getClass();
                // The details' b field must hold a String here, or this cast throws.
                String tag = (String) details.b;
                long time = details.e;
                owner.a.a(details.d, tag, time);
                break;
            }
            default: {
                h5.f_2 registration = (h5.f_2) this.payload;
                // The listener is read and invoked under registration.b. If it is null, nothing happens.
                synchronized (registration.b) {
                    OnFailureListener listener = registration.c;
                    if (listener != null) {
                        // getException is read only when a listener is registered.
                        listener.onFailure(((Task) this.target).getException());
                    }
                }
                break;
            }
        }
    }

    /**
     * Fixes kind 7, which no case names, so run takes the default failure-listener branch. The
     * registration comes first here, while the general constructor takes the target first.
     */
    public TaskDispatcher(h5.f_2 registration, Task task) {
        this.kind = 7;
        this.payload = registration;
        this.target = task;
    }

    /**
     * Kinds 0 to 6 select their own case; any other value reaches the default branch, which casts
     * the payload to h5.f_2 and the target to Task.
     */
    public TaskDispatcher(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }


}
