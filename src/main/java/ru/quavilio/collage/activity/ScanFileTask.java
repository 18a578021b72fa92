/*
 * Runs after an export that wrote a file path. It dismisses the progress snackbar, asks the media
 * scanner to index the file, inserts the path at the top of the gallery when it is showing, and
 * detaches the export task.
 */
package ru.quavilio.collage.activity;

import android.media.MediaScannerConnection;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import adapter.LocalImageAdapter;

import app.collage.export.ImageExportTask;

public final class ScanFileTask implements Runnable {

    public ScanFileTask(MainActivity.ExportResultHandler host, String path) {
        this.host = host;
        this.path = path;
    }
    public final MainActivity.ExportResultHandler host;
    public final String path;

    @Override
    public final void run() {
        MainActivity activity = host.activity;
        BaseTransientBottomBar snackbar = activity.snackbar;
        if (snackbar != null) {
            snackbar.dismiss();
            activity.snackbar = null;
        }
        if (path != null) {
            // The scan is started with no MIME types and no completion callback, so nothing here
            // waits for it.
            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{path}, null, null);
            if (activity.screenMode == 3 && activity.binding.galleryScreen.rvGallery.getAdapter() != null) {
                // In this path-based result, the gallery adapter is assumed to be a
                // LocalImageAdapter rather than the Uri-based MediaStoreAdapter.
                LocalImageAdapter adapter = (LocalImageAdapter) activity.binding.galleryScreen.rvGallery.getAdapter();
                adapter.imagePaths.add(0, path);
                adapter.notifyItemInserted(0);
                activity.updateGalleryVisibility();
            }
        }
        // The export task is detached even when the path is null, so a failed export also clears
        // it.
        ImageExportTask ieTask = activity.exportTask;
        if (ieTask != null) {
            ieTask.callback = null;
            activity.exportTask = null;
        }
    }
}
