/*
 * Static entry points that act on the ads held by AdManager.instance: showing the loaded
 * interstitial or rewarded ad, and pausing the banner. Interstitial and banner calls do nothing
 * when the subscription preference is set or UnlockedItems reports loaded. A true return means an
 * ad was loaded, not that it was actually displayed.
 */
package app.ads;

import app.dialog.PrefsStore;
import app.dialog.UnlockedItems;

public final class AdDisplayHelper {
    /**
     * Thirty seconds, the delay AdManager uses before every reload after a load failure, a showing
     * or a dismissal.
     */
    static final long RELOAD_INTERVAL_MILLIS = 30 * 1000L;

    /**
     * The receiver of ad events; AdManager.callback holds one, and while it is null the pending
     * flags record the events instead.
     */
    public interface AdCallback {
        void onRewardEarned();

        void onAdClosed();
    }

    public static boolean showInterstitial() {
        if (PrefsStore.instance.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false) || UnlockedItems.instance.loaded) {
            return false;
        }

        if (AdManager.instance.interstitialAd != null) {
            if (AdManager.instance.interstitialAd != null
                && AdManager.instance.activityRef != null
                && AdManager.instance.activityRef.get() != null
                && !AdManager.instance.activityRef.get().isFinishing()) {
                AdManager.instance.interstitialAd.show(AdManager.instance.activityRef.get());
            }
            // Still true when the activity is gone or finishing and nothing was shown, because an
            // ad was loaded.
            return true;
        }
        return false;
    }

    public static boolean showRewarded() {
        // No subscription check here, and activityRef is not null-tested since it is final and set
        // in the constructor.
        if (AdManager.instance.rewardedAd != null) {
            if (AdManager.instance.rewardedAd != null
                && AdManager.instance.activityRef.get() != null
                && !AdManager.instance.activityRef.get().isFinishing()) {
                AdManager.instance.rewardedAd.show(
                    AdManager.instance.activityRef.get(), new RewardEarnedListener(AdManager.instance));
            }
            return true;
        }
        return false;
    }

    public static void pauseBanner() {
        if (PrefsStore.instance.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false) || UnlockedItems.instance.loaded) {
            return;
        }

        if (AdManager.instance.bannerAd != null) {
            // The listener is detached first so a paused banner triggers neither the visibility
            // change nor the retry in BannerListener.
            AdManager.instance.bannerAd.setAdListener(null);
            AdManager.instance.bannerAd.pause();
        }
    }
}
