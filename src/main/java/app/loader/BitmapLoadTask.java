/*
 * Non-instantiable holder of the callback that receives a loaded bitmap.
 */
package app.loader;

import android.graphics.Bitmap;

/** Hands a finished bitmap to its receiver. */
public final class BitmapLoadTask {
    private BitmapLoadTask() {
    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
