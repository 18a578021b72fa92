/*
 * Opens a gallery image from a ready-made Uri. It stores the Uri as pending and loads it at once
 * if no interstitial is shown; otherwise it records request 0. It then detaches the gallery
 * adapter and dismisses the dialog.
 */
package app.dialog;

import android.net.Uri;
import android.view.View;

import ru.quavilio.collage.activity.MainActivity;
import app.ads.AdDisplayHelper;

public final class SetImageUriClickListener implements View.OnClickListener {
    public final DialogManager holder;
    public final Uri uri;

    public SetImageUriClickListener(DialogManager h, Uri u) { holder = h; uri = u; }

    @Override
    public void onClick(View view) {
        if (holder.callback != null) {
            MainActivity.DialogCallback c = (MainActivity.DialogCallback) holder.callback;
            // Stored before the ad check, so pendingUri is set in both branches.
            c.activity.pendingUri = uri;
            if (!AdDisplayHelper.showInterstitial()) {
                c.activity.loadPendingImage();
            } else {
                // Set only when an interstitial is shown; the image stays pending in that case.
                c.activity.pendingRequest = 0;
            }
            // Runs whichever branch was taken, clearing the gallery list.
            c.activity.binding.galleryScreen.rvGallery.setAdapter(null);
        }
        if (holder.dialog != null)
            holder.dialog.dismiss();
    }
}
