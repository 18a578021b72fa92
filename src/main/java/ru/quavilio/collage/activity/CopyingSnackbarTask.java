/*
 * Shows an indefinite copying-file snackbar and stores it on the activity.
 */
package ru.quavilio.collage.activity;

import com.google.android.material.snackbar.Snackbar;

import ru.quavilio.collage_photo_editor.R;

public final class CopyingSnackbarTask implements Runnable {

    public CopyingSnackbarTask(MainActivity.ExportResultHandler host) {
        this.host = host;
    }
    public final MainActivity.ExportResultHandler host;

    @Override
    public final void run() {
        MainActivity activity = host.activity;
        // It stays up until a result task such as ScanFileTask or AddImageUriTask dismisses it and
        // clears the field.
        activity.snackbar = Snackbar.make(activity.binding.root, activity.getString(R.string.copying_file), Snackbar.LENGTH_INDEFINITE);
        activity.snackbar.show();
    }
}
