/*
 * Click handler for the close button of showDeleteDialog; it closes the manager's current dialog
 * and does nothing when the field is null.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogClick implements View.OnClickListener {
	public final DialogManager manager;

	@Override
	public void onClick(View view) {
		Dialog dialog = this.manager.dialog;
		if(dialog != null) dialog.dismiss();
	}

	public CloseDialogClick(DialogManager manager) {
		this.manager = manager;
	}
}
