/*
 * Click handler for the secondary button of showDeleteDialog: it shares its image Uri through
 * FileOps.shareImage with the main activity as context, then closes the manager's dialog. Without
 * a callback, only the dialog closes.
 */
package app.dialog;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import callbacks.ActivityCallback;
import ru.quavilio.collage.activity.MainActivity.DialogCallback;
import utils.FileOps;

public final class ShareImageClick implements View.OnClickListener {
	public final DialogManager manager;
	public final Uri uri;

	@Override
	public void onClick(View view) {
		ActivityCallback callback = this.manager.callback;
		if(callback != null) {
			DialogCallback mainActivityCallback = (DialogCallback) callback;
			FileOps.shareImage(this.uri, mainActivityCallback.activity);
		}

		Dialog dialog = this.manager.dialog;
		if(dialog != null) dialog.dismiss();
	}

	public ShareImageClick(DialogManager manager, Uri uri) {
		this.manager = manager;
		this.uri = uri;
	}
}
