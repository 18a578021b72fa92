// Stand-in for an R8-renamed ads-library internal (not served) that an app/billing class merged with it names;
// only the members that class reaches. Nothing in the app calls it.
package com.google.android.gms.internal.ads;

public class r3_2 {
    public final gj2 eventTime;
    public final Exception error;

    public r3_2(gj2 eventTime, Exception error) {
        this.eventTime = eventTime;
        this.error = error;
    }
}
