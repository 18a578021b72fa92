/*
 * After a billing change, it refreshes the pro banner and the editor's filter list, then posts an
 * ad load to the ad view.
 */
package ru.quavilio.collage.activity;

import app.collage.listeners.AdsLoadTask;

public final class RefreshTask implements Runnable {

    public RefreshTask(BillingListenerAdapter host) {
        this.host = host;
    }
    public final BillingListenerAdapter host;

    @Override
    public final void run() {
        MainActivity activity = host.mainActivity;
        activity.updateProBanner();
        activity.binding.imageEditor.refreshFilterList();
        activity.binding.adView.post(new AdsLoadTask(activity));
    }
}
