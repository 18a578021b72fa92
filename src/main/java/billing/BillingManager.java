/*
 * Owns the Google Play BillingClient and drives the purchase life cycle: connecting, loading
 * product details, launching purchase flows, and turning purchase results into app state. Requests
 * are wrapped as Runnables and passed to executeServiceRequest, which runs them at once when
 * connected or defers them until startConnection's setup callback reports success. Purchase
 * updates arrive through onPurchasesUpdated, which hands successful lists to processPurchases and
 * everything else to handleErrorCode. The shared state is the connected flag, the purchases list,
 * skuDetailsMap (replaced by BillingSetupTask and read by launchPurchaseFlow) and the listener,
 * which every UI message casts to BillingListenerAdapter.
 */
package billing;

import android.content.Context;

import app.dialog.PrefsStore;
import app.dialog.StringPrefWriter;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ru.quavilio.collage.activity.BillingListenerAdapter;
import ru.quavilio.collage.activity.MainActivity;
import ru.quavilio.collage.activity.SubscriptionActivatedTask;
import ru.quavilio.collage.activity.ToastTask;
import ru.quavilio.collage_photo_editor.R;

public final class BillingManager implements PurchasesUpdatedListener {
    public BillingClient billingClient;
    /**
     * Set true only in a successful setup callback and cleared on disconnect;
     * executeServiceRequest uses it to choose between running now and connecting first.
     */
    public boolean connected;
    /**
     * Set by processPurchases only when an unlimited product is found while no listener is
     * attached, so the fact is kept here instead of being sent to the UI.
     */
    public boolean hasUnlimitedSubscription;
    public BillingListener listener;
    /**
     * Purchases seen in the PURCHASED state, without duplicates; QueryPurchasesTask clears it
     * before each re-query.
     */
    public ArrayList purchases;
    /**
     * Product id to ProductDetails; BillingSetupTask replaces it with a fresh map on each run, and
     * launchPurchaseFlow looks ids up here.
     */
    public HashMap skuDetailsMap;

    public BillingManager(Context context) {
        this.hasUnlimitedSubscription = false;
        this.purchases = new ArrayList();
        this.skuDetailsMap = new HashMap();
        // The check runs before the client is built, so no client is created for a null Context.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Registers this object as the purchases listener, so onPurchasesUpdated receives every
        // purchase result.
        BillingClient client = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        this.billingClient = client;
        if (client.isReady()) {
            return;
        }
        // Once setup succeeds, BillingSetupTask runs and loads product details and existing
        // purchases.
        startConnection(new BillingSetupTask(this));
    }

    /**
     * Returns true only when the SUBSCRIPTIONS feature check reports OK (code 0); a null client
     * gives false with no message, while any other code posts the not-supported toast on the UI
     * thread when a listener is set.
     */
    public final boolean isSubscriptionSupported() {
        BillingClient client = this.billingClient;
        if (client == null) {
            return false;
        }
        BillingResult result = client.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        if (result.getResponseCode() != 0 && this.listener != null) {
            BillingListenerAdapter adapter = (BillingListenerAdapter) this.listener;
            adapter.mainActivity.runOnUiThread(new ToastTask(adapter, R.string.err_subscription_not_supported));
        }
        return result.getResponseCode() == 0;
    }

    /**
     * Billing calls go through here: when not connected the runnable is handed to startConnection
     * and runs only if setup succeeds, otherwise it is dropped.
     */
    public final void executeServiceRequest(Runnable runnable) {
        if (this.connected) {
            runnable.run();
        } else {
            startConnection(runnable);
        }
    }

    /**
     * Finds the ProductDetails for productId by scanning the map's keys; an id whose details have
     * not loaded yet returns silently without launching anything.
     */
    public final void launchPurchaseFlow(MainActivity mainActivity, String productId) {
        ProductDetails productDetails;
        Iterator it = this.skuDetailsMap.keySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                productDetails = null;
                break;
            }
            String key = (String) it.next();
            if (key.equals(productId)) {
                productDetails = (ProductDetails) this.skuDetailsMap.get(key);
                break;
            }
        }
        if (productDetails == null) {
            return;
        }
        ArrayList productParamsList = new ArrayList();
        // Subscriptions need feature support and an offer token; the first offer is always used,
        // so with offers [A, B] the flow launches with A's token.
        if (productDetails.getProductType().equals("subs")) {
            if (!isSubscriptionSupported()) {
                return;
            }
            List list = productDetails.getSubscriptionOfferDetails();
            if (list == null) {
                return;
            } else {
                String offerToken = ((ProductDetails.SubscriptionOfferDetails) list.get(0)).getOfferToken();
                productParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offerToken).build());
            }
        } else {
            // One-time products carry no offer token, but are skipped when they have no one-time
            // offer details.
            if (productDetails.getOneTimePurchaseOfferDetails() == null) {
                return;
            }
            productParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build());
        }
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productParamsList).build();
        // Launching needs a live connection, so it goes through executeServiceRequest.
        executeServiceRequest(new LaunchBillingFlowTask(this, mainActivity, flowParams));
    }

    /**
     * Maps library response codes to reactions: -1 (service disconnected) shows a toast and
     * reconnects if the client is not ready, 2 (service unavailable) shows the no-internet toast,
     * 7 (item already owned) re-queries purchases so the owned item is processed, and every other
     * code, including 0, does nothing.
     */
    public final void handleErrorCode(BillingResult result) {
        int responseCode = result.getResponseCode();
        if (responseCode == -1) {
            if (this.listener != null) {
                BillingListenerAdapter adapter = (BillingListenerAdapter) this.listener;
                adapter.mainActivity.runOnUiThread(new ToastTask(adapter, R.string.err_service_disconnected));
            }
            if (!this.billingClient.isReady()) {
                startConnection(new BillingSetupTask(this));
            }
            return;
        }
        if (responseCode != 2) {
            if (responseCode != 7) {
                return;
            }
            executeServiceRequest(new QueryPurchasesTask(this));
        } else if (this.listener != null) {
            BillingListenerAdapter adapter = (BillingListenerAdapter) this.listener;
            adapter.mainActivity.runOnUiThread(new ToastTask(adapter, R.string.err_no_internet));
        }
    }

    /**
     * Handles only purchases in state 1 (PURCHASED); pending and other states fall through the
     * loop untouched.
     */
    public final void processPurchases(List<Purchase> list) {
        list.size();
        for (Purchase purchase : list) {
            int state = purchase.getPurchaseState();
            if (state == 1) {
                if (!this.purchases.contains(purchase)) {
                    this.purchases.add(purchase);
                }
                // Any of the three unlimited product ids triggers SubscriptionActivatedTask on the
                // UI thread when a listener is attached; without one, only the
                // hasUnlimitedSubscription flag is set.
                if (purchase.getProducts().contains("sub_unlimited_one_time") || purchase.getProducts().contains("sub_unlimited_yearly") || purchase.getProducts().contains("sub_unlimited_weekly")) {
                    if (this.listener != null) {
                        BillingListenerAdapter adapter = (BillingListenerAdapter) this.listener;
                        adapter.mainActivity.runOnUiThread(new SubscriptionActivatedTask(adapter));
                    } else {
                        this.hasUnlimitedSubscription = true;
                    }
                }
                // Only the last product id of the purchase is saved; for products [x, y] the
                // preference receives y.
                String lastSku = null;
                Iterator it = purchase.getProducts().iterator();
                while (it.hasNext()) {
                    lastSku = (String) it.next();
                }
                if (lastSku != null) {
                    PrefsStore prefsStore = PrefsStore.instance;
                    // The preference write runs on a separate new thread rather than the calling
                    // one.
                    new Thread(new StringPrefWriter(prefsStore, "PREF_BOUGHT_SKU", lastSku)).start();
                }
                // Unacknowledged purchases get an AcknowledgePurchaseTask, routed through
                // executeServiceRequest so it waits for a connection if needed.
                if (!purchase.isAcknowledged()) {
                    executeServiceRequest(new AcknowledgePurchaseTask(this, purchase));
                }
                continue;
            }
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        // A null list with code 0 is passed to handleErrorCode, where code 0 is ignored.
        if (result.getResponseCode() == 0 && list != null) {
            processPurchases(list);
        } else {
            handleErrorCode(result);
        }
    }

    /**
     * Starts the asynchronous connection; the runnable is held by the callback and run only after
     * a successful setup.
     */
    public final void startConnection(Runnable runnable) {
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public final void onBillingServiceDisconnected() {
                BillingManager.this.connected = false;
            }

            @Override
            public final void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == 0) {
                    BillingManager.this.connected = true;
                    Runnable pendingTask = runnable;
                    if (pendingTask != null) {
                        pendingTask.run();
                    }
                }
                // Runs after every setup result: on success it does nothing, on a disconnect code
                // it may start another connection.
                BillingManager.this.handleErrorCode(result);
            }
        });
    }
}
