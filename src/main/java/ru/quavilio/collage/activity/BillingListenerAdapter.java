/*
 * Gives billing code a BillingListener that keeps a reference to the activity it was built for.
 */
package ru.quavilio.collage.activity;

import billing.BillingListener;

public final class BillingListenerAdapter implements BillingListener {

    public final MainActivity mainActivity;

    public BillingListenerAdapter(MainActivity activity) {
        this.mainActivity = activity;
    }
}
