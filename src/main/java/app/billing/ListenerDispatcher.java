/*
 * Runnable that hands a result to a registered listener, chosen by kind. Kind 0 passes a
 * BillingResult to the purchases-updated listener held by the client's receiver. Kind 1 passes the
 * Task to an OnCompleteListener. Any other kind passes the Task's result to an OnSuccessListener.
 * For kinds other than 0, the listener field is read and invoked while holding the registration's
 * b object, and a null listener means nothing is delivered.
 */
package app.billing;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public final class ListenerDispatcher implements Runnable {
    public final int kind;
    public final Object holder;
    public final Object result;

    /**
     * getResult is called only when a listener is present, so a Task with no success listener
     * never has its result read here.
     */
    private final void notifySuccess() {
        synchronized (((h5.g_2) result).b) {
            OnSuccessListener listener = ((h5.g_2) result).c;
            if (listener != null) {
                listener.onSuccess(((Task) holder).getResult());
            }
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) holder;
                com.android.billingclient.api.BillingResult response = (com.android.billingclient.api.BillingResult) result;
                // Only the response is delivered; the purchases list argument is always null on
                // this path.
                if (((BroadcastReceiverImpl) client.d.b).purchasesUpdatedListener != null) {
                    ((BroadcastReceiverImpl) client.d.b).purchasesUpdatedListener.onPurchasesUpdated(response, null);
                } else {
                    BroadcastReceiverImpl receiver = (BroadcastReceiverImpl) client.d.b;
                    int listenerId = BroadcastReceiverImpl.listenerId;
                    receiver.getClass();
                    // Without a listener the response is logged and dropped, not queued.
                    com.google.android.gms.internal.play_billing.zzb.zzo("BillingClient", "No valid listener is set in BroadcastManager");
                }

                break;
            }
            case 1:
                synchronized (((s3.m_2) result).b) {
                    OnCompleteListener listener = ((s3.m_2) result).c;
                    if (listener != null) {
                        listener.onComplete((Task) holder);
                    }
                    break;
                }
            default:
                notifySuccess();
                break;
        }
    }

    /**
     * Fixes kind 0 for delivering a billing response to the purchases-updated listener.
     */
    public ListenerDispatcher(com.android.billingclient.api.a_2 client, com.android.billingclient.api.BillingResult response) {
        this.kind = 0;
        this.holder = client;
        this.result = response;
    }

    /**
     * The argument order is result, kind, holder, which is not the target, kind, payload order
     * used by CallbackDispatcher and TaskDispatcher.
     */
    public ListenerDispatcher(Object result, int kind, Object holder) {
        this.kind = kind;
        this.result = result;
        this.holder = holder;
    }
}
