/*
 * Handles full-screen events for a loaded rewarded ad. Dismissal and a failure to show both clear
 * the manager's rewarded ad and post the shared reload task 30 seconds later. The reward itself
 * arrives through RewardEarnedListener, not here.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedContentCallback extends FullScreenContentCallback {
    public final AdManager.RewardedLoadCallback loadCallback;

    public RewardedContentCallback(AdManager.RewardedLoadCallback callback) {
        this.loadCallback = callback;
    }

    /**
     * Nothing happens on show; the ad stays set until dismissal or failure.
     */
    @Override
    public void onAdShowedFullScreenContent() {}

    @Override
    public void onAdDismissedFullScreenContent() {
        loadCallback.manager.rewardedAd = null;
        loadCallback.manager.handler.postDelayed(
            loadCallback.manager.rewardedReloadTask,
            AdDisplayHelper.RELOAD_INTERVAL_MILLIS);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        loadCallback.manager.rewardedAd = null;
        loadCallback.manager.handler.postDelayed(
            loadCallback.manager.rewardedReloadTask,
            AdDisplayHelper.RELOAD_INTERVAL_MILLIS);
    }
}
