// Stand-in for an R8-renamed ads-library internal (not served) that an app/billing class merged with it names;
// only the members that class reaches. Nothing in the app calls it.
package com.google.android.gms.internal.ads;

public interface h80 {
    void zzY();

    a90 zzq();
}
