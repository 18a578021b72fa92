package app.dialog;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

/**
 * Handles a dialog button that marks the activity as awaiting a sticker and refreshes its price
 * labels, then dismisses the dialog. Unlike the list variant, it shows no ad itself.
 */
public final class RewardedClickListener implements View.OnClickListener {
    public final DialogManager holder;

    public RewardedClickListener(DialogManager h) { holder = h; }

    @Override
    public void onClick(View view) {
        if (holder.callback != null) {
            MainActivity.DialogCallback c = (MainActivity.DialogCallback) holder.callback;
            c.activity.awaitingSticker = true;
            // Called after the flag is set, so the labels are redrawn with awaitingSticker already
            // true.
            MainActivity.updatePriceLabels(c.activity);
        }
        if (holder.dialog != null)
            holder.dialog.dismiss();
    }
}
