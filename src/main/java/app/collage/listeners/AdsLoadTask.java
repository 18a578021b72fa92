/*
 * Sets up ads once, unless the subscription flag from PrefsStore or the unlock state from
 * UnlockedItems says to skip them. The banner, its listener and the request are shared through the
 * AdManager singleton, so the manager must already hold them and its reload tasks when this runs.
 */
package app.collage.listeners;

import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads.AdManager;
import app.ads.InterstitialReloadTask;
import app.dialog.PrefsStore;
import app.dialog.UnlockedItems;
import ru.quavilio.collage.activity.MainActivity;

/**
 * Starts the ads for a user without a subscription: the banner in the ad container, hidden until
 * it has loaded, and the first interstitial and rewarded loads.
 */
public final class AdsLoadTask implements Runnable {
    public final MainActivity activity;

    public AdsLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Either condition skips all ads, the banner included.
        if (PrefsStore.instance.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false) || UnlockedItems.instance.loaded) {
            return;
        }
        AdManager manager = AdManager.instance;
        AdView banner = new AdView(activity);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // The banner listener shows it once an ad has loaded.
        banner.setVisibility(View.GONE);
        activity.binding.adView.addView(banner);
        // The banner is stored on the manager before its listener is attached and its load starts.
        manager.bannerAd = banner;
        banner.setAdListener(manager.bannerListener);
        banner.loadAd(manager.adRequest);
        // The interstitial load runs right away on this thread, while the rewarded load is posted
        // to the manager's handler to run later.
        new InterstitialReloadTask(manager).run();
        manager.handler.post(manager.rewardedReloadTask);
    }
}
