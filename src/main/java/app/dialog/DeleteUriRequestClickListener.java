/*
 * Handles the dialog's delete button for a MediaStore item. It asks the system to confirm deleting
 * the single uri and launches that request for a result under code 106, then dismisses the dialog.
 */
package app.dialog;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.util.ArrayList;

import ru.quavilio.collage.activity.MainActivity;

public final class DeleteUriRequestClickListener implements View.OnClickListener {
    public final DialogManager holder;
    public final Uri uri;

    public DeleteUriRequestClickListener(DialogManager h, Uri u) { holder = h; uri = u; }

    @Override
    public void onClick(View view) {
        if (holder.callback != null) {
            MainActivity.DialogCallback c = (MainActivity.DialogCallback) holder.callback;
            // Stored before the request launches, so the activity has the uri when the result for
            // code 106 returns.
            c.activity.gallerySelectedUri = uri;
            ArrayList<Uri> ids = new ArrayList<>();
            ids.add(uri);
            // MediaStore.createDeleteRequest exists from API 30.
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(c.activity.getContentResolver(), ids);
            // If sending fails, only the stack trace is printed, and the dialog is still dismissed
            // below.
            try { c.activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 106, null, 0, 0, 0); }
            catch (IntentSender.SendIntentException e) { e.printStackTrace(); }
        }
        if (holder.dialog != null)
            holder.dialog.dismiss();
    }
}
