package billing;

import a5.o2_2;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.g_2;
import com.google.android.gms.internal.play_billing.u_2;

import org.json.JSONObject;

import app.billing.x_2;
import app.billing.y;

public final class AcknowledgePurchaseTask implements Runnable {
    public final BillingManager billingManager;
    public final Purchase purchase;

    public AcknowledgePurchaseTask(BillingManager billingManager, Purchase purchase) {
        this.billingManager = billingManager;
        this.purchase = purchase;
    }

    @Override
    public final void run() {
        JSONObject purchaseJson;
        purchaseJson = this.purchase.c;
        String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        x1.a_2 purchaseParams = new x1.a_2();
        purchaseParams.a = purchaseToken;
        a_2 client = this.billingManager.billingClient;
        AcknowledgePurchaseListener listener = new AcknowledgePurchaseListener();
        if (!client.b()) {
            client.f.b(o2_2.d(2, 3, g_2.l));
        } else if (TextUtils.isEmpty(purchaseParams.a)) {
            u_2.e("BillingClient", "Please provide a valid purchase token.");
            client.f.b(o2_2.d(26, 3, g_2.i));
        } else if (!client.l) {
            client.f.b(o2_2.d(27, 3, g_2.b));
        } else if (client.k(new x_2(client, purchaseParams, listener), 30000L, new y(client, 0, listener), client.g()) == null) {
            // The acknowledge request could not be scheduled
            c_2 result = client.i();
            client.f.b(o2_2.d(25, 3, result));
        }
    }
}
