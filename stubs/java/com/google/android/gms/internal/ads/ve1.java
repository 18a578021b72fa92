// Stand-in for an R8-renamed ads-library internal (not served) that an app/billing class merged with it names;
// only the members that class reaches. Nothing in the app calls it.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

public class ve1 {
    public Owner e;

    public static class Owner {
        public ErrorListener d;
    }

    public interface ErrorListener {
        void d(zze error);
    }
}
