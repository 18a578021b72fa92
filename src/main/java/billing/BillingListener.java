package billing;

/**
 * Receiver of billing results. BillingManager casts it to the activity adapter that implements it.
 */
public interface BillingListener {
}
