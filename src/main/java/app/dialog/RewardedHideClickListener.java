package app.dialog;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

/**
 * Handles a dialog button that marks the activity as awaiting a filter and removes the editor's
 * picture surface view from layout. It then refreshes the price labels and dismisses the dialog.
 */
public final class RewardedHideClickListener implements View.OnClickListener {
    public final DialogManager holder;

    public RewardedHideClickListener(DialogManager h) { holder = h; }

    @Override
    public void onClick(View view) {
        if (holder.callback != null) {
            MainActivity act = ((MainActivity.DialogCallback) holder.callback).activity;
            act.awaitingFilter = true;
            // GONE takes the unlock view out of layout, not merely making it invisible.
            act.binding.imageEditor.binding.pictureSurfaceView.setVisibility(View.GONE);
            // Runs after both the flag and the visibility change, so the labels are redrawn with
            // the new state.
            MainActivity.updatePriceLabels(act);
        }
        if (holder.dialog != null)
            holder.dialog.dismiss();
    }
}
