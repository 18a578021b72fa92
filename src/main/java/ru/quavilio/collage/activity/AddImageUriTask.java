package ru.quavilio.collage.activity;

import android.net.Uri;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import adapter.MediaStoreAdapter;

import app.collage.export.ImageExportTask;

/**
 * Runs when an export finishes with a content Uri. It drops the copying message, adds the image to
 * the top of the gallery, and detaches the export task.
 */
public final class AddImageUriTask implements Runnable {

    public AddImageUriTask(MainActivity.ExportResultHandler host, Uri uri) {
        this.host = host;
        this.uri = uri;
    }
    public final MainActivity.ExportResultHandler host;
    public final Uri uri;

    @Override
    public final void run() {
        MainActivity activity = host.activity;
        BaseTransientBottomBar b = activity.snackbar;
        if (b != null) {
            b.b(3);
            activity.snackbar = null;
        }
        // The gallery changes only in screen mode 3 with an adapter attached. A null uri skips it,
        // but cleanup below still runs.
        if (uri != null && activity.screenMode == 3 && activity.binding.gallery.recyclerView.getAdapter() != null) {
            MediaStoreAdapter adapter = (MediaStoreAdapter) activity.binding.gallery.recyclerView.getAdapter();
            adapter.uris.add(0, uri);
            adapter.a.d();
            activity.updateGalleryVisibility();
        }
        ImageExportTask ieTask = activity.transcodeTask;
        if (ieTask != null) {
            // Clearing the callback keeps the finished task from calling back into this activity.
            ieTask.callback = null;
            activity.transcodeTask = null;
        }
    }
}
