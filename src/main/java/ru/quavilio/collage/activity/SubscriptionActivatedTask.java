/*
 * Applies an active subscription on the activity. It hides the pro screen, records and announces
 * the subscription once, refreshes the banner and filters, releases ads and billing, and then
 * resumes whatever editor step was waiting for the purchase.
 */
package ru.quavilio.collage.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import ru.quavilio.collage.customviews.ImageEditor;
import ru.quavilio.collage_photo_editor.R;

import app.dialog.BooleanPrefWriter;
import app.dialog.PrefsStore;
import app.collage.listeners.DelayedLoadTask;

public final class SubscriptionActivatedTask implements Runnable {
    public final BillingListenerAdapter host;

    public SubscriptionActivatedTask(BillingListenerAdapter host) {
        this.host = host;
    }

    @Override
    public final void run() {
        MainActivity activity = host.mainActivity;
        activity.binding.proScreen.root.setVisibility(View.GONE);
        PrefsStore prefsStore = PrefsStore.instance;
        // The flag write and the toast happen only the first time, so repeat confirmations stay
        // silent. The write is done before the reads below.
        if (!prefsStore.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false)) {
            boolean value = true;
            new BooleanPrefWriter(prefsStore, "PREF_SUBSCRIPTION_ACTIVE", value).run();
            Toast.makeText(activity.getApplicationContext(), R.string.subscription_activated, Toast.LENGTH_LONG).show();
        }

        activity.updateProBanner();
        activity.releaseAdsAndBilling();
        activity.binding.imageEditor.refreshFilterList();

        // The filter request wins when both flags are set, because of the else-if. Its flag is
        // cleared even when the editor is not in mode 6, so no filter gets applied.
        if (activity.awaitingFilter && activity.screenMode == 2) {
            ImageEditor e = activity.binding.imageEditor;
            if (e.mode == 6) {
                e.applyFilterSelection();
            }
            activity.awaitingFilter = false;
        } else if (activity.screenMode == 2 && activity.awaitingSticker) {
            activity.binding.imageEditor.refreshStickerAdapter();
            activity.awaitingSticker = false;
        }

        if (activity.screenMode == 5) {
            // Screen mode 5 gets a load posted to the main thread 100 ms later, not run inline.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedLoadTask(activity), 100L);
        }
    }
}
