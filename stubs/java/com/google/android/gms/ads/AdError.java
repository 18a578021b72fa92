// Stand-in for the Google Mobile Ads SDK (the served one needs resources that Debian's aapt cannot
// link here): no ad ever loads and no request leaves the machine.
package com.google.android.gms.ads;

// Only passed through the app's callbacks; nothing here ever reports one.
public class AdError {
}
