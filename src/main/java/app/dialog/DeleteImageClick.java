/*
 * Click handler that asks the system to delete one image by its content Uri and then closes the
 * manager's dialog. It builds a MediaStore delete request, which needs API 30 or later, and starts
 * its intent sender from the main activity so the user confirms there. The answer comes back to
 * that activity's result handling under request code 107.
 */
package app.dialog;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.util.ArrayList;

import callbacks.ActivityCallback;
import ru.quavilio.collage.activity.MainActivity.DialogCallback;

public final class DeleteImageClick implements View.OnClickListener {
	public final DialogManager manager;
	public final Uri uri;

	@Override
	public void onClick(View view) {
		ActivityCallback callback = this.manager.callback;
		if(callback != null) {
			ArrayList<Uri> uriList = new ArrayList<>();
			uriList.add(uri);
			DialogCallback mainActivityCallback = (DialogCallback) callback;
        	PendingIntent intent = MediaStore.createDeleteRequest(mainActivityCallback.activity.getContentResolver(), uriList);
	        try {
	            mainActivityCallback.activity.startIntentSenderForResult(intent.getIntentSender(), 107, null, 0, 0, 0);
	        } catch (IntentSender.SendIntentException e) {
	            // A failed send is only logged, and the dialog below still closes.
	            e.printStackTrace();
	        }
		}

		Dialog dialog = this.manager.dialog;
		if(dialog != null) dialog.dismiss();
	}

	public DeleteImageClick(DialogManager manager, Uri uri) {
		this.manager = manager;
		this.uri = uri;
	}
}
