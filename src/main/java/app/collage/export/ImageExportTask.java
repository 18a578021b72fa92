/*
 * Copies an image from a content Uri into the device's pictures storage on a background thread and
 * reports the result through ExportCallback. On Android R and later it reads only the image bounds
 * and type, inserts a hidden MediaStore row under Pictures/Collage, copies the bytes into it and
 * then unhides it. On older versions it copies into a file made by FileOps.createImageFile and
 * reports that file's absolute path. Each event goes straight to the callback if one is attached;
 * otherwise a pending flag is set under the task's lock, and attachCallback replays the event
 * later. The Context is held weakly, so a collected Context ends the export with a null result.
 */
package app.collage.export;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.common.FileNameUtil;
import utils.FileOps;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ImageExportTask extends Thread {
    public final Uri sourceUri;
    public ExportCallback callback = null;

    /**
     * Android R and later reports through onExportUriReady, older versions through
     * onExportFilePathReady, and both report onExportStarted first; a null argument means the
     * export failed.
     */
    public interface ExportCallback {
        void onExportFilePathReady(String filePath);
        void onExportStarted();
        void onExportUriReady(Uri fileUri);
    }

    public String filePath = null;
    public Uri savedUri = null;
    /**
     * run() sets these flags when an event fires with no callback attached, and attachCallback
     * clears each one after it replays the event.
     */
    public boolean pendingFilePathDelivery = false;
    public boolean pendingUriDelivery = false;
    public boolean pendingStartDelivery = false;
    /**
     * Every use calls get() again, because the Context may be collected at any point while the
     * thread runs.
     */
    public final WeakReference<Context> contextRef;

    public ImageExportTask(Context context, Uri uri) {
        this.sourceUri = uri;
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Сохраняет ссылку на колбэк и сразу доставляет накопленные события.
     * It holds the task's lock, as run() does while it delivers or flags an event, so no event
     * falls between the two.
     */
    public final synchronized void attachCallback(final ExportCallback resultsHandler) {
        // The callback is stored before the replay, so any event run() raises after this lock is
        // released goes to it directly. Replay order is start, then path, then Uri, which is the
        // order run() raises them.
        this.callback = resultsHandler;
        if (this.pendingStartDelivery) {
            resultsHandler.onExportStarted();
            this.pendingStartDelivery = false;
        }
        if (this.pendingFilePathDelivery) {
            this.callback.onExportFilePathReady(this.filePath);
            this.pendingFilePathDelivery = false;
        }
        if (this.pendingUriDelivery) {
            this.callback.onExportUriReady(this.savedUri);
            this.pendingUriDelivery = false;
        }
    }

    /**
     * Copies the whole source in one FileChannel.transferTo call, from position 0 over
     * source.size(). It returns false if the Context is gone or an IOException occurs, and true
     * otherwise.
     */
    public final boolean copyImageTo(Uri dest) {
        FileInputStream inputStream;
        FileOutputStream outputStream;
        FileChannel source = null;
        FileChannel destination = null;
        boolean copySuccess;
        try {
            if (this.contextRef.get() == null) {
                return false;
            }
            inputStream = (FileInputStream) this.contextRef.get().getContentResolver().openInputStream(this.sourceUri);
            source = inputStream.getChannel();
            outputStream = (FileOutputStream) this.contextRef.get().getContentResolver().openOutputStream(dest);
            destination = outputStream.getChannel();
            source.transferTo(0, source.size(), destination);
            copySuccess = true;
        } catch (IOException e) {
            e.printStackTrace();
            copySuccess = false;
        } finally {
            try {
                if (source != null) source.close();
                if (destination != null) destination.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return copySuccess;
    }

    public final void run() {
        int width = 0;
        int height = 0;
        int size = 0;
        String mimeType = null;
        InputStream inputStream = null;
        // Start is reported before any work, so it always comes before the result event.
        synchronized (this) {
            if (this.callback != null) {
                this.callback.onExportStarted();
            } else {
                this.pendingStartDelivery = true;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Held for the whole export, so the Context cannot go between the steps below.
            final Context context = this.contextRef.get();
            if (context == null) {
                synchronized (this) {
                    if (this.callback != null) {
                        this.callback.onExportUriReady(null);
                    } else {
                        this.pendingUriDelivery = true;
                    }
                }
                return;
            }
            try {
                inputStream = context.getContentResolver().openInputStream(this.sourceUri);
                // The byte count for the _size column is taken from available() on the freshly
                // opened stream.
                size = inputStream.available();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, the decoder fills outWidth, outHeight and
                // outMimeType without building the bitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, options);
                height = options.outHeight;
                width = options.outWidth;
                mimeType = options.outMimeType;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
            // A zero value stays from the initial values when opening or reading threw, or when
            // the stream was empty. In that case nothing is inserted and a null Uri is reported.
            if (size == 0 || height == 0 || width == 0) {
                synchronized (this) {
                    if (this.callback != null) {
                        this.callback.onExportUriReady(null);
                    } else {
                        this.pendingUriDelivery = true;
                    }
                }
                return;
            }
            Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The media store keeps its dates in seconds.
            long timeNow = System.currentTimeMillis() / 1000;
            // The extension is the part of the MIME type after the slash, so image/png gives
            // ".png". It follows IMAGE_ and a yyyyMMdd_HHmmss timestamp.
            String fileName = FileNameUtil.concat(
                    "IMAGE_",
                    new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()),
                    "." + mimeType.substring(mimeType.indexOf('/') + 1));
            ContentValues values = new ContentValues();
            values.put("_display_name", fileName);
            values.put("mime_type", mimeType);
            values.put("date_added", timeNow);
            values.put("date_modified", timeNow);
            values.put("_size", size);
            values.put("width", width);
            values.put("height", height);
            values.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + "Collage" + File.separator);
            values.put("is_pending", 1);
            this.savedUri = context.getContentResolver().insert(collection, values);
            // Because of the short-circuit, copyImageTo runs only when insert returned a Uri.
            if (this.savedUri != null && copyImageTo(this.savedUri)) {
                values.clear();
                values.put("is_pending", 0);
                context.getContentResolver().update(this.savedUri, values, null, null);
            } else {
                // A failed insert or copy reports a null Uri to the callback; the hidden row of a
                // failed copy is removed.
                if (this.savedUri != null) {
                    context.getContentResolver().delete(this.savedUri, null, null);
                }
                this.savedUri = null;
            }
            synchronized (this) {
                if (this.callback != null) {
                    this.callback.onExportUriReady(this.savedUri);
                } else {
                    this.pendingUriDelivery = true;
                }
            }
            return;
        }
        // The path for versions before R. A null file means no destination could be made, so a
        // null path is reported.
        File imgFile = FileOps.createImageFile("IMAGE_");
        if (imgFile == null) {
            synchronized (this) {
                if (this.callback != null) {
                    this.callback.onExportFilePathReady(null);
                } else {
                    this.pendingFilePathDelivery = true;
                }
            }
            return;
        }
        // A failed copy leaves filePath null, and the callback receives null.
        if (copyImageTo(Uri.fromFile(imgFile))) {
            this.filePath = imgFile.getAbsolutePath();
        } else {
            this.filePath = null;
        }
        synchronized (this) {
            if (this.callback != null) {
                this.callback.onExportFilePathReady(this.filePath);
            } else {
                this.pendingFilePathDelivery = true;
            }
        }
    }
}
