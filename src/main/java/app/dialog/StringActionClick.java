/*
 * Click handler for the primary button of showShareDialog: it copies its stored text through
 * FileOps.copyText, using the main activity's application context, then closes the manager's
 * dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import callbacks.ActivityCallback;
import ru.quavilio.collage.activity.MainActivity.DialogCallback;
import utils.FileOps;

public final class StringActionClick implements View.OnClickListener {
	public final DialogManager manager;
	public final String text;

	@Override
	public void onClick(View view) {
		ActivityCallback callback = manager.callback;
		if(callback != null) FileOps.copyText(((DialogCallback) callback).activity.getApplicationContext(), text);

		Dialog dialog = this.manager.dialog;
		if(dialog != null) dialog.dismiss();
	}

	public StringActionClick(DialogManager manager, String text) {
		this.manager = manager;
		this.text = text;
	}
}
