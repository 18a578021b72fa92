/*
 * Handles full-screen events for a loaded interstitial and reaches the manager through the load
 * callback that created it. Dismissal goes to the manager's callback, or sets pendingInterstitial
 * when no callback is set. Both showing and failing to show clear the ad and schedule a new load
 * 30 seconds later.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ru.quavilio.collage.activity.MainActivity;

public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final AdManager.InterstitialLoadCallback loadCallback;

    public InterstitialContentCallback(AdManager.InterstitialLoadCallback callback) {
        this.loadCallback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // The callback is cast to MainActivity.AdEventListener, so any other AdCallback
        // implementation throws ClassCastException here.
        if (loadCallback.manager.callback != null) {
            ((MainActivity.AdEventListener) loadCallback.manager.callback).onAdClosed();
        } else {
            loadCallback.manager.pendingInterstitial = true;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        loadCallback.manager.interstitialAd = null;
        AdManager.scheduleInterstitialReload(loadCallback.manager);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // The ad is cleared as soon as it appears, so showInterstitial cannot show it twice, and
        // the next one loads while this one is still displayed.
        loadCallback.manager.interstitialAd = null;
        AdManager.scheduleInterstitialReload(loadCallback.manager);
    }
}
