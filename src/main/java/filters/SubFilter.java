/*
 * Lets pixel steps be chained, with each process call's result feeding the next, while getTag lets
 * one step be picked out of the chain.
 */
package filters;

import android.graphics.Bitmap;

/** One step of a HiveFilter: changes the pixels of a mutable bitmap in place and returns it. */
public interface SubFilter {
    Bitmap process(Bitmap bitmap);

    /** The tag the sub-filter is found by; "" when it has none. */
    String getTag();
}
