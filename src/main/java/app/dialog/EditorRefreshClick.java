/*
 * Click handler that, when the manager has a callback, marks the main activity's image editor as
 * unchanged, starts its save and then closes the manager's dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import callbacks.ActivityCallback;
import ru.quavilio.collage.activity.MainActivity.DialogCallback;
import ru.quavilio.collage.customviews.ImageEditor;

public final class EditorRefreshClick implements View.OnClickListener {
	public final DialogManager manager;

	@Override
	public void onClick(View view) {
		ActivityCallback callback = this.manager.callback;
		if(callback != null) {
			DialogCallback mainActivityCallback = (DialogCallback) callback;
			ImageEditor editor = mainActivityCallback.activity.binding.imageEditor;
			// The flag is cleared before startSaving is called, so the save begins with the editor
			// already marked as having no changes.
			editor.hasChanges = false;
			editor.startSaving();
		}

		Dialog dialog = this.manager.dialog;
		if(dialog != null) dialog.dismiss();
	}

    public EditorRefreshClick(DialogManager manager) {
        this.manager = manager;
    }
}
