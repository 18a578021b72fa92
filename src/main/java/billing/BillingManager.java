package billing;

import a5.o2_2;

import android.content.Context;

import app.dialog.PrefsStore;
import app.dialog.StringPrefWriter;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.g_2;
import com.google.android.gms.internal.ads.cg0;
import com.google.android.gms.internal.play_billing.f3_2;
import com.google.android.gms.internal.play_billing.i3_2;
import com.google.android.gms.internal.play_billing.l3_2;
import com.google.android.gms.internal.play_billing.n0_2;
import com.google.android.gms.internal.play_billing.t3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import ru.quavilio.collage.activity.MainActivity;
import ru.quavilio.collage.activity.SubscriptionActivatedTask;
import ru.quavilio.collage.activity.ToastTask;
import ru.quavilio.collage_photo_editor.R;

public final class BillingManager implements x1.h_2 {
    public a_2 billingClient;
    public boolean connected;
    public boolean hasUnlimitedSubscription;
    public BillingListener listener;
    public ArrayList purchases;
    public HashMap skuDetailsMap;

    public BillingManager(Context context) {
        this.hasUnlimitedSubscription = false;
        this.purchases = new ArrayList();
        this.skuDetailsMap = new HashMap();
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        a_2 client = new a_2(context, this);
        this.billingClient = client;
        if (client.b()) {
            return;
        }
        startConnection(new BillingSetupTask(this));
    }

    public final boolean isSubscriptionSupported() {
        a_2 client = this.billingClient;
        if (client == null) {
            return false;
        }
        c_2 result;
        if (!client.b()) {
            result = g_2.l;
            if (result.a != 0) {
                client.f.b(o2_2.d(2, 5, result));
            } else {
                client.f.c(o2_2.h(5));
            }
        } else {
            c_2 okResult = g_2.a;
            if (client.i) {
                result = g_2.k;
            } else {
                result = g_2.n;
            }
            // Log the outcome of the subscriptions feature check
            if (result.a != 0) {
                cg0 logger = client.f;
                n0_2 logEventBuilder = f3_2.m();
                n0_2 resultBuilder = l3_2.l();
                int responseCode = result.a;
                resultBuilder.c();
                l3_2.n((l3_2) resultBuilder.b, responseCode);
                String debugMessage = result.b;
                resultBuilder.c();
                l3_2.o((l3_2) resultBuilder.b, debugMessage);
                resultBuilder.c();
                l3_2.p((l3_2) resultBuilder.b, 9);
                logEventBuilder.c();
                f3_2.p((f3_2) logEventBuilder.b, (l3_2) resultBuilder.a());
                logEventBuilder.c();
                f3_2.l((f3_2) logEventBuilder.b, 5);
                n0_2 detailsBuilder = t3.l();
                detailsBuilder.c();
                t3.n((t3) detailsBuilder.b, 2);
                t3 details = (t3) detailsBuilder.a();
                logEventBuilder.c();
                f3_2.q((f3_2) logEventBuilder.b, details);
                logger.b((f3_2) logEventBuilder.a());
            } else {
                cg0 logger = client.f;
                n0_2 logEventBuilder = i3_2.l();
                logEventBuilder.c();
                i3_2.o((i3_2) logEventBuilder.b, 5);
                n0_2 detailsBuilder = t3.l();
                detailsBuilder.c();
                t3.n((t3) detailsBuilder.b, 2);
                t3 details = (t3) detailsBuilder.a();
                logEventBuilder.c();
                i3_2.n((i3_2) logEventBuilder.b, details);
                logger.c((i3_2) logEventBuilder.a());
            }
        }
        if (result.a != 0 && this.listener != null) {
            MainActivity.BillingListenerAdapter adapter = (MainActivity.BillingListenerAdapter) this.listener;
            adapter.mainActivity.runOnUiThread(new ToastTask(adapter, R.string.err_subscription_not_supported));
        }
        return result.a == 0;
    }

    public final void executeServiceRequest(Runnable runnable) {
        if (this.connected) {
            runnable.run();
        } else {
            startConnection(runnable);
        }
    }

    public final void launchPurchaseFlow(MainActivity mainActivity, String productId) {
        com.android.billingclient.api.d productDetails;
        Iterator it = this.skuDetailsMap.keySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                productDetails = null;
                break;
            }
            String key = (String) it.next();
            if (key.equals(productId)) {
                productDetails = (com.android.billingclient.api.d) this.skuDetailsMap.get(key);
                break;
            }
        }
        if (productDetails == null) {
            return;
        }
        ArrayList productParamsList = new ArrayList();
        if (productDetails.d.equals("subs")) {
            if (!isSubscriptionSupported()) {
                return;
            }
            List list = productDetails.h;
            if (list == null) {
                return;
            } else {
                String offerToken = ((com.android.billingclient.api.d.d_2) list.get(0)).a;
                b_2.b_3.a_2 productParamsBuilder = new b_2.b_3.a_2();
                productParamsBuilder.b(productDetails);
                productParamsBuilder.b = offerToken;
                productParamsList.add(productParamsBuilder.a());
            }
        } else {
            if (productDetails.a() == null) {
                return;
            }
            b_2.b_3.a_2 productParamsBuilder = new b_2.b_3.a_2();
            productParamsBuilder.b(productDetails);
            productParamsList.add(productParamsBuilder.a());
        }
        b_2.a_2 flowParamsBuilder = new b_2.a_2();
        flowParamsBuilder.a = new ArrayList<>(productParamsList);
        b_2 flowParams = flowParamsBuilder.a();
        executeServiceRequest(new PurchaseFlowTask(this, mainActivity, flowParams));
    }

    public final void handleErrorCode(c_2 result) {
        int responseCode = result.a;
        if (responseCode == -1) {
            if (this.listener != null) {
                MainActivity.BillingListenerAdapter adapter = (MainActivity.BillingListenerAdapter) this.listener;
                adapter.mainActivity.runOnUiThread(new ToastTask(adapter, R.string.err_service_disconnected));
            }
            if (!this.billingClient.b()) {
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
            MainActivity.BillingListenerAdapter adapter = (MainActivity.BillingListenerAdapter) this.listener;
            adapter.mainActivity.runOnUiThread(new ToastTask(adapter, R.string.err_no_internet));
        }
    }

    public final void processPurchases(List<Purchase> list) {
        list.size();
        for (Purchase purchase : list) {
            int state = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
            JSONObject purchaseJson = purchase.c;
            if (state == 1) {
                if (!this.purchases.contains(purchase)) {
                    this.purchases.add(purchase);
                }
                if (purchase.a().contains("sub_unlimited_one_time") || purchase.a().contains("sub_unlimited_yearly") || purchase.a().contains("sub_unlimited_weekly")) {
                    if (this.listener != null) {
                        MainActivity.BillingListenerAdapter adapter = (MainActivity.BillingListenerAdapter) this.listener;
                        adapter.mainActivity.runOnUiThread(new SubscriptionActivatedTask(adapter));
                    } else {
                        this.hasUnlimitedSubscription = true;
                    }
                }
                String lastSku = null;
                Iterator it = purchase.a().iterator();
                while (it.hasNext()) {
                    lastSku = (String) it.next();
                }
                if (lastSku != null) {
                    PrefsStore prefsStore = PrefsStore.instance;
                    new Thread(new StringPrefWriter(prefsStore, "PREF_BOUGHT_SKU", lastSku)).start();
                }
                if (!purchaseJson.optBoolean("acknowledged", true)) {
                    executeServiceRequest(new AcknowledgePurchaseTask(this, purchase));
                }
                continue;
            }
            purchaseJson.optInt("purchaseState", 1);
        }
    }

    @Override
    public final void onPurchasesUpdated(c_2 result, List<Purchase> list) {
        if (result.a == 0 && list != null) {
            processPurchases(list);
        } else {
            handleErrorCode(result);
        }
    }

    public final void startConnection(Runnable runnable) {
        this.billingClient.f(new x1.d() {
            @Override
            public final void onBillingServiceDisconnected() {
                BillingManager.this.connected = false;
            }

            @Override
            public final void onBillingSetupFinished(c_2 result) {
                if (result.a == 0) {
                    BillingManager.this.connected = true;
                    Runnable pendingTask = runnable;
                    if (pendingTask != null) {
                        pendingTask.run();
                    }
                }
                BillingManager.this.handleErrorCode(result);
            }
        });
    }
}
