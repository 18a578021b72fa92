/*
 * Handles a dialog button that restarts image picking. It sets the activity's pending state to -1,
 * asks MainActivity to open the image picker, then dismisses the dialog if one is set.
 */
package app.dialog;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

public final class ResetStateClickListener implements View.OnClickListener {
    public final DialogManager holder;

    public ResetStateClickListener(DialogManager h) { holder = h; }

    @Override
    public void onClick(View view) {
        if (holder.callback != null) {
            MainActivity.DialogCallback c = (MainActivity.DialogCallback) holder.callback;
            // Cleared before the picker opens, so no earlier pending state carries into the new
            // pick.
            c.activity.pendingState = -1;
            MainActivity.requestPickImage(c.activity);
        }
        if (holder.dialog != null)
            holder.dialog.dismiss();
    }
}
