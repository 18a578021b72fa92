/*
 * Dialog button handler that shares a stored file path through FileOps, using the activity reached
 * via the manager's callback, then closes the manager's dialog.
 */
package app.dialog;

import android.view.View;

import utils.FileOps;

import ru.quavilio.collage.activity.MainActivity;

public final class SharePathClickListener implements View.OnClickListener {
    public final DialogManager holder;
    public final String path;

    public SharePathClickListener(DialogManager h, String p) { holder = h; path = p; }

    /**
     * Shares the path through the activity. Without a callback, only the dialog closes.
     */
    @Override
    public void onClick(View view) {
        if (holder.callback != null)
            FileOps.sharePath(((MainActivity.DialogCallback) holder.callback).activity, path);
        if (holder.dialog != null)
            holder.dialog.dismiss();
    }
}
