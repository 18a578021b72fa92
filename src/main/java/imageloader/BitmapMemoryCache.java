/*
 * An LruCache whose budget is counted in bytes: sizeOf charges each bitmap its byte count, so one
 * 256×256 ARGB_8888 thumbnail uses 262,144 bytes of maxBytes.
 */
package imageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Thumbnails kept in memory by key, up to maxBytes of pixel data; the least recently used go first.
 */
public final class BitmapMemoryCache extends LruCache<String, Bitmap> {

    public BitmapMemoryCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
