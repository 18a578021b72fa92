/*
 * Exercises MainActivity's pro screen, purchase handling, profile screen and billing error toasts
 * under Robolectric. Before each test, fresh PrefsStore and UnlockedItems singletons are installed
 * and onboarding is turned off, then the activity is built. Most tests then swap the billing
 * manager's client for RecordingClient. It reports a ready connection and empty product and
 * purchase queries, answers every purchase launch with a failure code, and counts launches and
 * acknowledged tokens. Product details are built from JSON by reflection, and purchases are fed
 * straight into onPurchasesUpdated.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.android.billingclient.api.*;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.dialog.DialogManager;
import app.dialog.PrefsStore;
import app.dialog.UnlockedItems;
import ru.quavilio.collage.activity.MainActivity;
import ru.quavilio.collage_photo_editor.R;

/** Pro screen, purchase flow, premium state, profile and error toasts (issue 8). */
@RunWith(RobolectricTestRunner.class)
public class BillingFlowTest {
    /** A ready billing connection that records what the app asks of it; nothing is ever bought. */
    static final class RecordingClient extends BillingClient {
        /**
         * launches counts launchBillingFlow calls. featureCode is the code returned from every
         * isFeatureSupported call and starts at 0.
         */
        int launches;
        int featureCode;
        /**
         * Collects purchase tokens in call order; the acknowledge listener is never invoked.
         */
        final List<String> acknowledged = new ArrayList<>();

        static BillingResult result(int code) {
            return BillingResult.newBuilder().setResponseCode(code).build();
        }

        @Override public boolean isReady() { return true; }
        /**
         * 2 is the Play Billing connection state for a connected client.
         */
        @Override public int getConnectionState() { return 2; }
        @Override public BillingResult isFeatureSupported(String feature) { return result(featureCode); }
        /**
         * Each launch is counted but answered with a non-zero code, so no purchase can complete.
         */
        @Override public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) { launches++; return result(3); }
        @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { return result(3); }
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { acknowledged.add(p.getPurchaseToken()); }
        @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) {}
        @Override public void endConnection() {}
        @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) {}
        /**
         * Queries answer at once with code 0 and empty lists, so the activity knows no products or
         * owned purchases unless a test adds them.
         */
        @Override public void queryProductDetailsAsync(QueryProductDetailsParams p, ProductDetailsResponseListener l) { l.onProductDetailsResponse(result(0), new ArrayList<>()); }
        @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) {}
        @Override public void queryPurchaseHistoryAsync(String s, PurchaseHistoryResponseListener l) {}
        @Override public void queryPurchasesAsync(QueryPurchasesParams p, PurchasesResponseListener l) { l.onQueryPurchasesResponse(result(0), new ArrayList<>()); }
        @Override public void queryPurchasesAsync(String s, PurchasesResponseListener l) {}
        @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) {}
        /**
         * Setup reports success immediately, on the caller's thread.
         */
        @Override public void startConnection(BillingClientStateListener l) { l.onBillingSetupFinished(result(0)); }
    }

    private MainActivity activity;
    private final RecordingClient client = new RecordingClient();

    @Before
    public void start() {
        // New singletons keep preferences and unlocked items from leaking between tests. The
        // onboarding flag is written before buildActivity, so it is already in place when the
        // activity starts.
        PrefsStore.instance = new PrefsStore(RuntimeEnvironment.getApplication());
        PrefsStore.instance.preferences.edit().putBoolean("PREF_SHOW_ONBOARDING", false).commit();
        UnlockedItems.instance = new UnlockedItems();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void useRecordingClient() {
        // Swapped in after setup, so only calls made from this point on reach the recording
        // client.
        activity.billingManager.billingClient = client;
        activity.billingManager.connected = true;
    }

    static ProductDetails details(String json) throws Exception {
        // The JSON constructor of ProductDetails is not public, so reflection is used to build
        // details from hand-written JSON.
        Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
        c.setAccessible(true);
        return c.newInstance(json);
    }

    /**
     * One offer with a single weekly pricing phase; its formattedPrice is the text the price
     * labels are expected to show.
     */
    static ProductDetails subscription(String id, String price) throws Exception {
        return details("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"title\":\"t\",\"name\":\"n\",\"description\":\"d\","
                + "\"subscriptionOfferDetails\":[{\"offerIdToken\":\"offer-" + id + "\",\"basePlanId\":\"base\",\"offerTags\":[],"
                + "\"pricingPhases\":[{\"formattedPrice\":\"" + price + "\",\"priceAmountMicros\":1,\"priceCurrencyCode\":\"EUR\","
                + "\"billingPeriod\":\"P1W\",\"recurrenceMode\":1,\"billingCycleCount\":0}]}]}");
    }

    /**
     * The product ID is always sub_unlimited_one_time, matching the key the activity looks up.
     */
    static ProductDetails oneTime(String price) throws Exception {
        return details("{\"productId\":\"sub_unlimited_one_time\",\"type\":\"inapp\",\"title\":\"t\",\"name\":\"n\",\"description\":\"d\","
                + "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"" + price + "\",\"priceAmountMicros\":1,\"priceCurrencyCode\":\"EUR\"}}");
    }

    private String text(int viewId) {
        return ((android.widget.TextView) activity.findViewById(viewId)).getText().toString();
    }

    @Test
    public void pricesArePlaceholdersWithoutBillingAndFormattedFromProductDetails() throws Exception {
        // No billing service here: setup leaves no product details.
        assertFalse(activity.billingManager.billingClient.isReady());
        activity.findViewById(R.id.btnMainSubscribe).performClick();
        assertEquals(View.VISIBLE, activity.binding.proScreen.root.getVisibility());
        // With no product details, the labels fill their format strings with the fixed fallbacks
        // "0.99$" and "19.99$".
        assertEquals(activity.getString(R.string._0_99_week, "0.99$"), text(R.id.tvSubWeekCost));
        assertEquals(activity.getString(R.string._19_99_one_time, "19.99$"), text(R.id.tvSubOneTimeCost));

        activity.billingManager.skuDetailsMap.put("sub_unlimited_weekly", subscription("sub_unlimited_weekly", "€1.49"));
        activity.billingManager.skuDetailsMap.put("sub_unlimited_yearly", subscription("sub_unlimited_yearly", "€12.99"));
        activity.billingManager.skuDetailsMap.put("sub_unlimited_one_time", oneTime("€24.99"));
        // updatePriceLabels is static and reads skuDetailsMap again, so it must run after the map
        // is filled.
        MainActivity.updatePriceLabels(activity);
        assertEquals(activity.getString(R.string._0_99_week, "€1.49"), text(R.id.tvSubWeekCost));
        assertEquals(activity.getString(R.string._9_99_year, "€12.99"), text(R.id.tvSubYearCost));
        assertEquals(activity.getString(R.string._19_99_one_time, "€24.99"), text(R.id.tvSubOneTimeCost));
    }

    @Test
    public void selectedPlanIsWhatSubscribeLaunchesAndNothingIsBought() throws Exception {
        useRecordingClient();
        activity.billingManager.skuDetailsMap.put("sub_unlimited_weekly", subscription("sub_unlimited_weekly", "€1.49"));
        MainActivity.updatePriceLabels(activity);
        activity.binding.proScreen.btnSubWeek.performClick();
        assertTrue(activity.binding.proScreen.btnSubWeek.isSelected());
        assertFalse(activity.binding.proScreen.btnSubYear.isSelected());
        activity.binding.proScreen.btnSubNow.performClick();
        // Subscribe launches the selected weekly plan once. The recording client refuses the
        // launch, so nothing is bought.
        assertEquals(1, client.launches);

        // The yearly plan has no product details, so choosing it launches nothing.
        activity.binding.proScreen.btnSubYear.performClick();
        activity.binding.proScreen.btnSubNow.performClick();
        // Without details for the yearly plan, Subscribe returns before any launch, so the count
        // stays at 1.
        assertEquals(1, client.launches);
        assertFalse(PrefsStore.instance.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false));
        assertTrue(activity.billingManager.purchases.isEmpty());

        activity.findViewById(R.id.ivSubClose).performClick();
        assertEquals(View.GONE, activity.binding.proScreen.root.getVisibility());
    }

    @Test
    public void reportedPurchaseTurnsPremiumOnAndIsAcknowledged() throws Exception {
        useRecordingClient();
        MainActivity.updatePriceLabels(activity);
        // A purchaseState of 1 marks a completed purchase, and acknowledged false means the app
        // must still acknowledge it.
        Purchase purchase = new Purchase("{\"productId\":\"sub_unlimited_yearly\",\"purchaseToken\":\"tok-1\","
                + "\"purchaseState\":1,\"acknowledged\":false}", "signature");
        // Code 0 is OK; the call stands in for the library delivering a purchase update.
        activity.billingManager.onPurchasesUpdated(RecordingClient.result(0), Collections.singletonList(purchase));

        assertTrue(PrefsStore.instance.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false));
        assertEquals(activity.getString(R.string.subscription_activated), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.proScreen.root.getVisibility());
        assertEquals(View.GONE, activity.binding.mainMenu.btnMainSubscribe.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.mainMenu.ivMainProfile.getVisibility());
        // Premium leaves the ad container empty.
        assertEquals(0, activity.binding.adView.getChildCount());
        assertEquals(Collections.singletonList("tok-1"), client.acknowledged);
        // PREF_BOUGHT_SKU is written off the test thread, so this polls for up to about two
        // seconds before checking it.
        for (int i = 0; i < 200 && !PrefsStore.instance.preferences.contains("PREF_BOUGHT_SKU"); i++) Thread.sleep(10);
        assertEquals("sub_unlimited_yearly", PrefsStore.instance.preferences.getString("PREF_BOUGHT_SKU", ""));
    }

    /**
     * Stores the bought product first so the profile screen reads it when it opens, then checks
     * that the click switched the activity's screen mode.
     */
    private void showProfile(String boughtSku) {
        PrefsStore.instance.preferences.edit().putString("PREF_BOUGHT_SKU", boughtSku).commit();
        activity.binding.mainMenu.ivMainProfile.performClick();
        assertEquals(5, activity.screenMode);
    }

    /**
     * Encodes visibility as one character per view, '1' for visible, so a whole button row can be
     * compared in one assert.
     */
    private String visible(View... views) {
        StringBuilder s = new StringBuilder();
        for (View v : views) s.append(v.getVisibility() == View.VISIBLE ? '1' : '0');
        return s.toString();
    }

    @Test
    public void profileButtonsFollowTheBoughtProduct() throws Exception {
        useRecordingClient();
        activity.billingManager.skuDetailsMap.put("sub_unlimited_one_time", oneTime("€24.99"));
        View[] buttons = {activity.binding.profileScreen.btnProfileSubManage, activity.binding.profileScreen.btnProfileSubOneTime,
                activity.binding.profileScreen.btnProfileSubYear, activity.binding.profileScreen.btnProfileSubRate};
        showProfile("sub_unlimited_yearly");
        // The order is manage, one-time, year, rate. A yearly subscriber sees manage and one-time,
        // a one-time buyer only rate, and a user with nothing bought sees manage, one-time and
        // year.
        assertEquals("1100", visible(buttons));
        showProfile("sub_unlimited_one_time");
        assertEquals("0001", visible(buttons));
        activity.binding.profileScreen.btnProfileSubRate.performClick();
        // Rate opens the store details page for this package.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("details?id=" + activity.getPackageName()));
        showProfile("");
        assertEquals("1110", visible(buttons));
        activity.binding.profileScreen.btnProfileSubManage.performClick();
        // Manage opens the store's subscriptions page for this package.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("subscriptions?package=" + activity.getPackageName()));

        // One-time: a dialog whose main button starts the one-time purchase.
        activity.binding.profileScreen.btnProfileSubOneTime.performClick();
        Dialog dialog = DialogManager.getInstance().dialog;
        assertTrue(dialog.isShowing());
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.one_time_dialog_buy), View.FIND_VIEWS_WITH_TEXT);
        View buy = found.get(0);
        while (!buy.hasOnClickListeners()) buy = (View) buy.getParent();
        buy.performClick();
        assertEquals(1, client.launches);
        // Buy launches the one-time purchase, counted once, and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void billingErrorsShowTheirToasts() {
        useRecordingClient();
        // Play Billing codes 2, −1 and −2 mean service unavailable, service disconnected and
        // feature not supported; each maps to its own toast.
        activity.billingManager.handleErrorCode(RecordingClient.result(2));
        assertEquals(activity.getString(R.string.err_no_internet), ShadowToast.getTextOfLatestToast());
        activity.billingManager.handleErrorCode(RecordingClient.result(-1));
        assertEquals(activity.getString(R.string.err_service_disconnected), ShadowToast.getTextOfLatestToast());
        client.featureCode = -2;
        // Setting featureCode to −2 makes isFeatureSupported refuse, so the subscription check
        // returns false and shows its toast.
        assertFalse(activity.billingManager.isSubscriptionSupported());
        assertEquals(activity.getString(R.string.err_subscription_not_supported), ShadowToast.getTextOfLatestToast());
    }
}
