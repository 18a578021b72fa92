/*
 * Decodes thumbnails off the UI thread and hands them back on it. A caller puts a target→Uri pair
 * into requests and sends message 0 with the target to handler. load then reads the current Uri,
 * takes the bitmap from cache or decodes it, caches it and posts delivery to uiHandler. requests
 * is shared by both threads, and listener and handler are volatile so each thread sees the latest
 * value. start must run before any message is sent.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.ConcurrentHashMap;

import util.BitmapDecoder;

/**
 * Loads thumbnails on its own looper. A message 0 carries a target (the view holder); the Uri to
 * load is the one requests holds for it when the message is handled, so a rebound holder gets only
 * its latest image. Results go to listener on the ui handler's thread.
 */
public final class ImageLoaderThread<T> extends HandlerThread {
    /** Longest side of a thumbnail, in pixels. */
    public static final int THUMBNAIL_SIZE = 256;

    public interface ImageLoadCallback<T> {
        void onImageLoaded(T target, Bitmap bitmap);
    }

    public final Handler uiHandler;
    public final BitmapMemoryCache cache;
    public final Context context;
    public final ConcurrentHashMap<T, Uri> requests = new ConcurrentHashMap<>();
    public volatile ImageLoadCallback<T> listener;
    public volatile Handler handler;

    public ImageLoaderThread(Handler uiHandler, BitmapMemoryCache cache, Context context) {
        super("ImageLoaderThread");
        this.uiHandler = uiHandler;
        this.cache = cache;
        // Keeps the application context, so a long-lived thread holds no Activity.
        this.context = context.getApplicationContext();
    }

    /** Starts the thread; handler is ready when this returns, so requests can be sent at once. */
    @Override
    public void start() {
        super.start();
        // getLooper waits until the new thread has prepared its looper, so this handler runs its
        // messages on the loader thread, not the caller's.
        handler = new Handler(getLooper()) {
            @Override
            @SuppressWarnings("unchecked")
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    load((T) msg.obj);
                }
            }
        };
    }

    private void load(final T target) {
        final Uri uri = requests.get(target);
        // No entry means the request was already delivered or withdrawn; a duplicate queued
        // message for the same target ends here.
        if (uri == null) {
            return;
        }
        String key = uri.toString();
        Bitmap cached = cache.get(key);
        final Bitmap bitmap = cached != null ? cached : BitmapDecoder.decodeScaled(context, uri, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
        if (bitmap == null) {
            return;
        }
        // Only fresh decodes are stored, so a cache hit is not put again; a null decode has
        // already returned above, leaving its request in requests.
        if (cached == null) {
            cache.put(key, bitmap);
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The holder may have been rebound to another image meanwhile.
                if (!uri.equals(requests.get(target))) {
                    return;
                }
                // Removing the entry makes any later queued message for this target find nothing
                // and return early.
                requests.remove(target);
                ImageLoadCallback<T> callback = listener;
                if (callback != null) {
                    callback.onImageLoaded(target, bitmap);
                }
            }
        });
    }
}
