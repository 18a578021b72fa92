/*
 * Handles the dialog's delete button for a local file. It deletes the file at path, removes every
 * matching entry from the gallery adapter's list with a per-item removal notice, refreshes the
 * gallery's visibility and dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import adapter.LocalImageAdapter;
import utils.FileOps;

import java.util.ArrayList;
import java.util.Iterator;

import ru.quavilio.collage.activity.MainActivity;

public final class DeleteFileClickListener implements View.OnClickListener {
    public final DialogManager holder;
    public final String path;

    public DeleteFileClickListener(DialogManager h, String p) { holder = h; path = p; }

    @Override
    public void onClick(View view) {
        if (holder.callback != null) {
            // The cast assumes the callback is a MainActivity.DialogCallback; any other type
            // throws ClassCastException.
            MainActivity act = ((MainActivity.DialogCallback) holder.callback).activity;
            FileOps.deleteFile(act.getApplicationContext(), path);
            // With no adapter attached, the file is still deleted, but no list update or
            // visibility refresh happens.
            if (act.binding.galleryScreen.rvGallery.getAdapter() != null) {
                LocalImageAdapter adapter = (LocalImageAdapter) act.binding.galleryScreen.rvGallery.getAdapter();
                ArrayList<String> images = adapter.imagePaths;
                Iterator<String> iterator = images.iterator();
                while (iterator.hasNext()) {
                    String p = iterator.next();
                    if (p.equals(path)) {
                        // Earlier matches were already removed, so indexOf finds the current
                        // element; for the list [a, x, x] and path x, it yields 1 both times.
                        int pos = images.indexOf(p);
                        iterator.remove();
                        adapter.notifyItemRemoved(pos);
                    }
                }
                act.updateGalleryVisibility();
            }
        }
        if (holder.dialog != null)
            holder.dialog.dismiss();
    }
}
