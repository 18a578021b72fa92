package ru.quavilio.collage.activity;

import app.collage.listeners.AdsLoadTask;

/**
 * Refreshes the pro banner and premium state, then queues the ad load on the ad container to run
 * on a later main-loop pass.
 */
public final class RefreshTask implements Runnable {

    public RefreshTask(MainActivity.BillingListenerAdapter host) {
        this.host = host;
    }
    public final MainActivity.BillingListenerAdapter host;

    @Override
    public final void run() {
        MainActivity activity = host.activity;
        activity.updateProBanner();
        activity.binding.imageEditor.refreshPremiumState();
        activity.binding.adContainer.post(new AdsLoadTask(activity));
    }
}
