/*
 * Click handler that closes the manager's current dialog, if there is one, reading the field at
 * click time.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class DismissClick implements View.OnClickListener {
	public final DialogManager manager;

	@Override
	public void onClick(View view) {
		Dialog dialog = manager.dialog;
		if(dialog != null) dialog.dismiss();
	}

    public DismissClick(DialogManager manager) {
        this.manager = manager;
    }
}
