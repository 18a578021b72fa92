// Stand-in for an R8-renamed ads-library internal (not served) that an app/billing class merged with it names;
// only the members that class reaches. Nothing in the app calls it.
package com.google.android.gms.internal.ads;

import android.util.Log;

/** Event logger: writes the event name and its key/value pairs to the log. */
public class q50 implements k50 {
    public void c(String event, String... keysAndValues) {
        Log.d("EventLogger", event + " " + java.util.Arrays.toString(keysAndValues));
    }
}
