/*
 * Click handler for the close button of showShareDialog; it closes the manager's current dialog,
 * if there is one.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClick implements View.OnClickListener {
	public final DialogManager manager;

	@Override
	public void onClick(View v) {
		Dialog dialog = manager.dialog;
		if(dialog != null) dialog.dismiss();
	}

	public DismissDialogClick(DialogManager manager) {
		this.manager = manager;
	}
}
