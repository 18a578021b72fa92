/*
 * Click handler for the tertiary button of showDeleteDialog: when the manager has a callback, it
 * resets the main activity's image editor and switches to screen 0, then closes the manager's
 * current dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import callbacks.ActivityCallback;
import ru.quavilio.collage.activity.MainActivity;
import ru.quavilio.collage.activity.MainActivity.DialogCallback;

public final class ClearEditorClick implements View.OnClickListener {
	public final DialogManager manager;

	@Override
	public void onClick(View view) {
		ActivityCallback callback = this.manager.callback;
		if(callback != null) {
			// A callback that is not a DialogCallback makes this cast throw.
			DialogCallback mainActivityCallback = (DialogCallback) callback;
			MainActivity activity = mainActivityCallback.activity;
			activity.binding.imageEditor.resetState();
			activity.setScreen(0);
		}

		Dialog dialog = this.manager.dialog;
		if(dialog != null) dialog.dismiss();
	}

	public ClearEditorClick(DialogManager manager) {
		this.manager = manager;
	}
}
