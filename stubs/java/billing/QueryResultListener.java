// Stand-in for an R8-renamed Play Billing library internal (the served library keeps it private);
// only the members app/billing reaches. Nothing in the app calls it.
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface QueryResultListener {
    void onQueryResult(BillingResult result, List list);
}
