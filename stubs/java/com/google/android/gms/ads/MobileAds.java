// Stand-in for the Google Mobile Ads SDK (the served one needs resources that Debian's aapt cannot
// link here): no ad ever loads and no request leaves the machine.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {}

    /**
     * Does nothing; the SDK starts its setup here.
     */
    public static void initialize(Context context) {}

    public static void setRequestConfiguration(RequestConfiguration configuration) {}
}
