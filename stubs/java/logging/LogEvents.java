// Stand-in for an R8-renamed Play Billing library internal (the served library keeps it private);
// only the members app/billing reaches. Nothing in the app calls it.
package logging;

import com.android.billingclient.api.BillingResult;

/** One billing log event: its type, reason and the result it concerns. */
public final class LogEvents {
    public final int type;
    public final int reason;
    public final BillingResult result;

    private LogEvents(int type, int reason, BillingResult result) {
        this.type = type;
        this.reason = reason;
        this.result = result;
    }

    public static LogEvents create(int type, int reason, BillingResult result) {
        return new LogEvents(type, reason, result);
    }

    @Override
    public String toString() {
        return "event " + type + "/" + reason + ": " + result;
    }
}
