/*
 * Handles a dialog button that offers stickers in exchange for a rewarded ad. It stores a copy of
 * the sticker names and sets awaitingSticker, then tries to show the ad. If no ad is shown, it
 * rolls both back and shows an error toast. The dialog is dismissed either way.
 */
package app.dialog;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import ru.quavilio.collage.activity.MainActivity;
import ru.quavilio.collage_photo_editor.R;
import app.ads.AdDisplayHelper;

public final class RewardedListClickListener implements View.OnClickListener {
    public final DialogManager holder;
    public final List<String> items;

    public RewardedListClickListener(DialogManager h, ArrayList<String> it) { holder = h; items = it; }

    @Override
    public void onClick(View view) {
        if (holder.callback != null) {
            MainActivity.DialogCallback c = (MainActivity.DialogCallback) holder.callback;
            // The copy keeps later changes to items from reaching the activity's pending list.
            ArrayList<String> pendingStickers = new ArrayList<>(items);
            c.activity.pendingStickers = pendingStickers;
            c.activity.awaitingSticker = true;
            // Both values are set before the ad is shown, so they are already in place if the ad
            // finishes. A false return means nothing was shown.
            if (!AdDisplayHelper.showRewarded()) {
                Toast.makeText(c.activity.getApplicationContext(), R.string.err_rewarded_not_ready, Toast.LENGTH_SHORT).show();
                // Rolled back together, so the activity is never left awaiting a sticker with no
                // pending list.
                c.activity.awaitingSticker = false;
                c.activity.pendingStickers = null;
            }
        }
        if (holder.dialog != null)
            holder.dialog.dismiss();
    }
}
