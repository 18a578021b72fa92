/*
 * Opens a gallery image from a file path. It turns the path into a file Uri and stores it as
 * pending. If no interstitial is shown, it loads the image at once; otherwise it records request
 * 0. It then detaches the gallery adapter and dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import java.io.File;

import ru.quavilio.collage.activity.MainActivity;
import app.ads.AdDisplayHelper;

public final class SelectImagePathClickListener implements View.OnClickListener {
    public final DialogManager holder;
    public final String path;

    public SelectImagePathClickListener(DialogManager h, String p) { holder = h; path = p; }

    @Override
    public void onClick(View view) {
        if (holder.callback != null) {
            MainActivity.DialogCallback c = (MainActivity.DialogCallback) holder.callback;
            // Uri.fromFile gives a file: scheme Uri for the absolute or relative path as given.
            android.net.Uri uri = android.net.Uri.fromFile(new File(path));
            c.activity.pendingUri = uri;
            if (!AdDisplayHelper.showInterstitial()) {
                c.activity.loadPendingImage();
            } else {
                // An interstitial is on screen, so the image is not loaded now; request 0 is
                // recorded with pendingUri still set.
                c.activity.pendingRequest = 0;
            }
            // Runs in both branches, so the gallery list is cleared whether the image loads now or
            // after the ad.
            c.activity.binding.galleryScreen.rvGallery.setAdapter(null);
        }
        if (holder.dialog != null)
            holder.dialog.dismiss();
    }
}
