/*
 * Shows a long toast of the given string resource on behalf of the billing listener.
 */
package ru.quavilio.collage.activity;

import android.widget.Toast;

public final class ToastTask implements Runnable {
    public final BillingListenerAdapter host;
    public final int messageRes;

    public ToastTask(BillingListenerAdapter host, int messageRes) {
        this.host = host;
        this.messageRes = messageRes;
    }

    @Override
    public final void run() {
        MainActivity activity = host.mainActivity;
        // The application context is used, so the toast does not rely on the activity still being
        // shown.
        Toast.makeText(activity.getApplicationContext(), messageRes, Toast.LENGTH_LONG).show();
    }
}
