/*
 * Runs after an export that produced a content Uri. It dismisses the progress snackbar, puts the
 * new Uri at the top of the gallery list when the gallery is showing, and detaches the finished
 * export task from the activity.
 */
package ru.quavilio.collage.activity;

import android.net.Uri;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import adapter.MediaStoreAdapter;

import app.collage.export.ImageExportTask;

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
        BaseTransientBottomBar snackbar = activity.snackbar;
        if (snackbar != null) {
            snackbar.dismiss();
            activity.snackbar = null;
        }
        // Only screen mode 3 with an attached adapter is updated, and that adapter is assumed to
        // be a MediaStoreAdapter.
        if (uri != null && activity.screenMode == 3 && activity.binding.galleryScreen.rvGallery.getAdapter() != null) {
            MediaStoreAdapter adapter = (MediaStoreAdapter) activity.binding.galleryScreen.rvGallery.getAdapter();
            adapter.uris.add(0, uri);
            adapter.notifyItemInserted(0);
            activity.updateGalleryVisibility();
        }
        // Clearing the callback before dropping the task stops it from reporting back to this
        // activity again.
        ImageExportTask ieTask = activity.exportTask;
        if (ieTask != null) {
            ieTask.callback = null;
            activity.exportTask = null;
        }
    }
}
