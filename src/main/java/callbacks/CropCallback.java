/*
 * Single-method interface, so a lambda can serve as the receiver of the bitmap.
 */
package callbacks;

import android.graphics.Bitmap;

/**
 * Receives the bitmap of a collage cell to be edited in the image editor.
 */
public interface CropCallback {
    void onCropped(Bitmap result);
}
