/*
 * Handles a dialog button that unlocks a filter via a rewarded ad. It records title as the pending
 * SKU and sets awaitingFilter, then tries to show the ad. If no ad is shown, it clears both and
 * shows an error toast before the dialog is dismissed.
 */
package app.dialog;

import android.view.View;
import android.widget.Toast;

import ru.quavilio.collage.activity.MainActivity;
import ru.quavilio.collage_photo_editor.R;
import app.ads.AdDisplayHelper;

public final class RewardedPathClickListener implements View.OnClickListener {
    public final DialogManager holder;
    public final String title;

    public RewardedPathClickListener(DialogManager h, String t) { holder = h; title = t; }

    @Override
    public void onClick(View view) {
        if (holder.callback != null) {
            MainActivity.DialogCallback c = (MainActivity.DialogCallback) holder.callback;
            // Set before the ad is requested, so the SKU is present whenever the reward result is
            // handled.
            c.activity.pendingSku = title;
            c.activity.awaitingFilter = true;
            if (!AdDisplayHelper.showRewarded()) {
                Toast.makeText(c.activity.getApplicationContext(), R.string.err_rewarded_not_ready, Toast.LENGTH_SHORT).show();
                // Both are cleared as a pair, so a stale SKU never stays behind with
                // awaitingFilter false.
                c.activity.awaitingFilter = false;
                c.activity.pendingSku = null;
            }
        }
        if (holder.dialog != null)
            holder.dialog.dismiss();
    }
}
