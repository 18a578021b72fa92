/*
 * Handles a tap on a MediaStore image, acting on the MainActivity reached through the adapter's
 * listener. When selectedIndex is 0, it sets pendingUri and either loads now or defers behind an
 * interstitial. Otherwise it opens an options dialog whose delete, share and edit buttons each
 * receive this uri. selectedIndex then ends at -1 in both branches.
 */
package adapter;

import android.app.Dialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import app.ads.AdDisplayHelper;
import app.dialog.AppFonts;
import app.dialog.DeleteUriRequestClickListener;
import app.dialog.DialogManager;
import app.dialog.SetImageUriClickListener;
import app.dialog.ShareUriClickListener;

import databinding.DialogOptionsBinding;

import ru.quavilio.collage.activity.MainActivity;
import ru.quavilio.collage_photo_editor.R;

public final class UriClickListener implements View.OnClickListener {
    public final MediaStoreAdapter.MediaClickListener listener;
    public final Uri uri;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The listener must be a MainActivity.MediaClickHandler, or this cast fails.
        MainActivity.MediaClickHandler listener = (MainActivity.MediaClickHandler) this.listener;
        MainActivity activity = listener.activity;
        // Mode 0 loads this uri. Any other value opens the delete/share/edit dialog for it.
        if (activity.selectedIndex == 0) {
            activity.pendingUri = uri;
            // When showInterstitial returns true, loading is skipped here and pendingRequest is
            // set to 0 instead.
            if (!AdDisplayHelper.showInterstitial()) {
                activity.loadPendingImage();
            } else {
                activity.pendingRequest = 0;
            }
            // The gallery list's adapter is cleared whether the image was loaded now or deferred.
            activity.binding.galleryScreen.rvGallery.setAdapter(null);
        } else {
            DialogManager dm = DialogManager.getInstance();
            // The previous dialog is dismissed before dm.dialog is replaced.
            dm.dismiss();
            DialogOptionsBinding binding = DialogOptionsBinding.inflate(LayoutInflater.from(activity));
            dm.dialog = new Dialog(activity, R.style.Theme_Dialog);
            dm.dialog.setContentView(binding.root);
            binding.deleteLabel.setTypeface(AppFonts.instance.robotoMedium);
            binding.shareLabel.setTypeface(AppFonts.instance.robotoMedium);
            binding.editLabel.setTypeface(AppFonts.instance.robotoMedium);
            binding.deleteButton.setOnClickListener(new DeleteUriRequestClickListener(dm, uri));
            binding.shareButton.setOnClickListener(new ShareUriClickListener(dm, uri));
            binding.editButton.setOnClickListener(new SetImageUriClickListener(dm, uri));
            dm.showDialog(activity);
        }
        // After this reset, a following tap opens the dialog unless selectedIndex is set to 0
        // again.
        listener.activity.selectedIndex = -1;
    }

    public UriClickListener(MediaStoreAdapter.MediaClickListener listener, Uri uri) {
        this.listener = listener;
        this.uri = uri;
    }
}
