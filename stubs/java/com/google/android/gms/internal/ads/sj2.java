// Stand-in for an R8-renamed ads-library internal (not served) that an app/billing class merged with it names;
// only the members that class reaches. Nothing in the app calls it.
package com.google.android.gms.internal.ads;

public interface sj2 {
    gj2 I();

    void F(gj2 eventTime, int eventId, Object event);
}
