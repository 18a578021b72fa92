/*
 * Runnable posted by scheduleInterstitialReload; if the activity still exists and is not
 * finishing, it clears the current interstitial and starts a new load whose result reaches the
 * manager's interstitialLoadCallback.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialReloadTask implements Runnable {
    public final AdManager manager;

    public InterstitialReloadTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // A missing or finishing activity ends the chain, because no retry is posted from here.
        if (manager.activityRef.get() != null && !manager.activityRef.get().isFinishing()) {
            Activity activity = manager.activityRef.get();
            if (manager.interstitialAd != null) {
                manager.interstitialAd = null;
            }
            InterstitialAd.load(
                activity,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                manager.adRequest,
                manager.interstitialLoadCallback);
        }
    }
}
