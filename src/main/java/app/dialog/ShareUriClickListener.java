/*
 * Dialog button handler that shares a stored URI as an image through FileOps, reaching the
 * activity via the manager's callback, and then dismisses the manager's dialog.
 */
package app.dialog;

import android.net.Uri;
import android.view.View;

import ru.quavilio.collage.activity.MainActivity;
import utils.FileOps;

public final class ShareUriClickListener implements View.OnClickListener {
    public final DialogManager holder;
    public final Uri uri;

    public ShareUriClickListener(DialogManager h, Uri u) { holder = h; uri = u; }

    /**
     * Shares the URI via the activity. The dialog is dismissed whether or not a callback is set.
     */
    @Override
    public void onClick(View view) {
        if (holder.callback != null) {
            // The cast assumes a MainActivity.DialogCallback; another callback type fails here
            // before anything is shared.
            MainActivity act = ((MainActivity.DialogCallback) holder.callback).activity;
            FileOps.shareImage(uri, act);
        }
        if (holder.dialog != null)
            holder.dialog.dismiss();
    }
}
