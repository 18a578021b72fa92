/*
 * Handles a tap on a saved image file, acting on the MainActivity reached through the adapter's
 * listener. When selectedIndex is 0, it sets pendingUri to the file and either loads it now or
 * defers behind an interstitial. Otherwise, it builds an options dialog whose delete, share and
 * edit buttons each receive this path. In both cases selectedIndex ends at -1, so a later tap
 * takes the dialog branch unless selectedIndex is set to 0 again.
 */
package adapter;

import android.app.Dialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import java.io.File;

import app.ads.AdDisplayHelper;
import app.dialog.AppFonts;
import app.dialog.SharePathClickListener;
import app.dialog.DeleteFileClickListener;
import app.dialog.DialogManager;
import app.dialog.SelectImagePathClickListener;

import databinding.DialogOptionsBinding;

import ru.quavilio.collage.activity.MainActivity;
import ru.quavilio.collage_photo_editor.R;

public final class LocalFileClickListener implements View.OnClickListener {
    public final LocalImageAdapter.ImageClickListener listener;
    public final String path;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The listener must be a MainActivity.ImageClickHandler, or this cast fails.
        MainActivity.ImageClickHandler listener = (MainActivity.ImageClickHandler) this.listener;
        MainActivity activity = listener.activity;
        // Mode 0 loads the file. Any other value opens the delete/share/edit dialog for this
        // path.
        if (activity.selectedIndex == 0) {
            activity.pendingUri = Uri.fromFile(new File(path));
            // When showInterstitial returns true, the image is not loaded here and pendingRequest
            // is set to 0 instead.
            if (!AdDisplayHelper.showInterstitial()) {
                activity.loadPendingImage();
            } else {
                activity.pendingRequest = 0;
            }
            // The gallery list's adapter is cleared whether the image was loaded now or deferred.
            activity.binding.galleryScreen.rvGallery.setAdapter(null);
        } else {
            DialogManager dm = DialogManager.getInstance();
            // The previous dialog is dismissed before dm.dialog is replaced, so only one options
            // dialog is held.
            dm.dismiss();
            DialogOptionsBinding binding = DialogOptionsBinding.inflate(LayoutInflater.from(activity));
            dm.dialog = new Dialog(activity,R.style.Theme_Dialog);
            dm.dialog.setContentView(binding.root);
            binding.deleteLabel.setTypeface(AppFonts.instance.robotoMedium);
            binding.shareLabel.setTypeface(AppFonts.instance.robotoMedium);
            binding.editLabel.setTypeface(AppFonts.instance.robotoMedium);
            binding.deleteButton.setOnClickListener(new DeleteFileClickListener(dm, path));
            binding.shareButton.setOnClickListener(new SharePathClickListener(dm, path));
            binding.editButton.setOnClickListener(new SelectImagePathClickListener(dm, path));
            dm.showDialog(activity);
        }
        listener.activity.selectedIndex = -1;
    }

    public LocalFileClickListener(LocalImageAdapter.ImageClickListener listener, String path) {
        this.listener = listener;
        this.path = path;
    }
}
