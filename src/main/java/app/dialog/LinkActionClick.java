/*
 * Click handler for the secondary button of showShareDialog: it passes its stored text to
 * FileOps.openLink with the main activity as context, then closes the manager's dialog. With no
 * callback set, only the dialog closes.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import callbacks.ActivityCallback;
import ru.quavilio.collage.activity.MainActivity.DialogCallback;
import utils.FileOps;

public final class LinkActionClick implements View.OnClickListener {
	public final DialogManager manager;
	public final String text;

	@Override
	public void onClick(View v) {
		ActivityCallback callback = this.manager.callback;
		if(callback != null) FileOps.openLink(((DialogCallback) callback).activity, text);

		Dialog dialog = this.manager.dialog;
		if(dialog != null) dialog.dismiss();
	}

    public LinkActionClick(DialogManager manager, String text) {
        this.manager = manager;
        this.text = text;
    }
}
