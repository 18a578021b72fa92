// Stand-in for an R8-renamed ads-library internal (not served) that an app/billing class merged with it names;
// only the members that class reaches. Nothing in the app calls it.
package com.google.android.gms.internal.ads;

public final class hr2 {
    /** Hands value to holder. */
    public static void b(Object holder, int value) {
        ((Receiver) holder).set(value);
    }

    public interface Receiver {
        void set(int value);
    }
}
