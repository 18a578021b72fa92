/*
 * Owns the interstitial, rewarded and banner ads for one activity, plus the callbacks that keep
 * them refilled. Load callbacks store a loaded ad and attach its content callback; failures,
 * showings and dismissals clear the ad and post a reload 30 seconds later on the main looper. The
 * reload tasks then call the SDK loader with the matching load callback, so the cycle continues
 * only while the weakly held activity exists and is not finishing. release() detaches the banner,
 * drops the ads, cancels the rewarded retry and clears the activity reference, which turns later
 * reloads into no-ops.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.lang.ref.WeakReference;

public final class AdManager {
    /**
     * Single shared instance read by AdDisplayHelper; it is not assigned in this class.
     */
    public static AdManager instance;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    public AdView bannerAd;
    /**
     * Set when an interstitial closes or a reward is earned while callback is null, so the event
     * can be handled once a receiver exists.
     */
    public boolean pendingInterstitial = false;
    public boolean pendingReward = false;
    public AdDisplayHelper.AdCallback callback = null;
    /**
     * Weak so ads and delayed tasks do not keep the activity alive; every reload path checks get()
     * and isFinishing() first.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * These four objects are created once, so each load reuses the same callback and
     * removeCallbacks can find the same rewarded Runnable.
     */
    public final RewardedLoadCallback rewardedLoadCallback = new RewardedLoadCallback(this);
    public final InterstitialLoadCallback interstitialLoadCallback = new InterstitialLoadCallback(this);
    public final BannerListener bannerListener = new BannerListener(this);
    public final RewardedReloadTask rewardedReloadTask = new RewardedReloadTask(this);
    public final AdRequest adRequest = new AdRequest.Builder().build();
    /**
     * Carries the rewarded retries, which release() cancels; interstitial and banner reloads are
     * posted on new handlers instead.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AdManager(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Each call posts a new task, so two calls within the delay lead to two interstitial loads.
     */
    public static void scheduleInterstitialReload(AdManager manager) {
        new Handler(Looper.getMainLooper())
            .postDelayed(
                new InterstitialReloadTask(manager),
                AdDisplayHelper.RELOAD_INTERVAL_MILLIS);
    }

    /**
     * The banner's listener is removed before pause and destroy so no callback touches it
     * afterwards; nulling the field makes the banner checks in BannerListener and AdDisplayHelper
     * skip it.
     */
    public void release() {
        if (bannerAd != null) {
            bannerAd.setAdListener(null);
            bannerAd.pause();
            bannerAd.destroy();
            bannerAd.removeAllViews();
            bannerAd = null;
        }

        if (interstitialAd != null) {
            interstitialAd = null;
        }

        if (rewardedAd != null) {
            rewardedAd = null;
        }

        // Only the rewarded retry is cancelled; queued interstitial or banner reloads still run
        // later, but then find the activity reference or the banner null and do nothing.
        handler.removeCallbacks(rewardedReloadTask);
        activityRef.clear();
    }

    static final class RewardedLoadCallback extends RewardedAdLoadCallback {
        final AdManager manager;

        RewardedLoadCallback(AdManager manager) {
            this.manager = manager;
        }

        @Override
        public void onAdLoaded(RewardedAd ad) {
            manager.rewardedAd = ad;
            // The content callback reaches this manager through this load callback, so dismissal
            // can clear the ad and schedule the next load.
            ad.setFullScreenContentCallback(new RewardedContentCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            manager.rewardedAd = null;
            // Retries after 30 seconds using the shared task, which removes any duplicate posts
            // when it runs.
            manager.handler.postDelayed(
                manager.rewardedReloadTask,
                AdDisplayHelper.RELOAD_INTERVAL_MILLIS);
        }
    }

    static final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        final AdManager manager;

        InterstitialLoadCallback(AdManager manager) {
            this.manager = manager;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            manager.interstitialAd = ad;
            ad.setFullScreenContentCallback(new InterstitialContentCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            manager.interstitialAd = null;
            // Unlike the rewarded path, this posts a fresh task through a new handler rather than
            // the shared one.
            AdManager.scheduleInterstitialReload(manager);
        }
    }

    static final class BannerListener extends AdListener {
        final AdManager manager;

        BannerListener(AdManager manager) {
            this.manager = manager;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            super.onAdFailedToLoad(adError);
            // The lambda checks bannerAd again because release() may null it during the 30-second
            // wait.
            if (manager.bannerAd != null) {
                new Handler(Looper.getMainLooper())
                    .postDelayed(
                        () -> {
                            if (manager.bannerAd != null) {
                                manager.bannerAd.loadAd(manager.adRequest);
                            }
                        },
                        AdDisplayHelper.RELOAD_INTERVAL_MILLIS);
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            if (manager.bannerAd != null) {
                // The banner is shown and raised above its siblings only once it has content.
                manager.bannerAd.setVisibility(View.VISIBLE);
                manager.bannerAd.bringToFront();
            }
        }
    }

    static final class RewardedReloadTask implements Runnable {
        final AdManager manager;

        RewardedReloadTask(AdManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            // When the activity is gone or finishing, the task ends without posting itself again,
            // so rewarded loading stops.
            if (manager.activityRef.get() != null
                && !manager.activityRef.get().isFinishing()) {
                Activity activity = manager.activityRef.get();
                // Removes other queued copies of this task, so overlapping posts from failure and
                // dismissal yield a single load.
                manager.handler.removeCallbacks(manager.rewardedReloadTask);
                if (manager.rewardedAd != null) {
                    manager.rewardedAd = null;
                }
                RewardedAd.load(
                    activity,
                    "YOUR_REWARDED_AD_UNIT_ID",
                    manager.adRequest,
                    manager.rewardedLoadCallback);
            }
        }
    }
}
