/*
 * Click handler that, when the manager has a callback, clears the image editor's pending changes
 * and calls resetEditorMode on the main activity. It then closes the manager's current dialog
 * whether or not the callback was set.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import callbacks.ActivityCallback;
import ru.quavilio.collage.activity.MainActivity;
import ru.quavilio.collage.activity.MainActivity.DialogCallback;

public final class EditorResetClick implements View.OnClickListener {
	public final DialogManager manager;

	@Override
	public void onClick(View view) {
		ActivityCallback callback = this.manager.callback;
		if(callback != null) {
			// A callback that is not a DialogCallback makes this cast throw.
			DialogCallback mainActivityCallback = (DialogCallback) callback;
			MainActivity activity = mainActivityCallback.activity;
            // The changes are dropped before the mode reset runs, so leaving asks nothing more.
            activity.binding.imageEditor.hasChanges = false;
            activity.resetEditorMode();
		}

		Dialog dialog = this.manager.dialog;
		if(dialog != null) dialog.dismiss();
	}

    public EditorResetClick(DialogManager manager) {
        this.manager = manager;
    }
}
