/*
 * Click handler that opens the add dialog through the DialogManager singleton for this activity.
 * The dialog's choices and their results are handled by the manager, not here.
 */
package app.collage.listeners;

import android.view.View;

import app.dialog.DialogManager;
import ru.quavilio.collage.activity.MainActivity;

public final class AddGalleryDialogListener implements View.OnClickListener {
    public final MainActivity activity;

    public AddGalleryDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Offers the camera or the system picker; on the gallery screen the result is copied into My
     * images.
     */
    public void onClick(View view) {
        DialogManager.getInstance().showAddCollageDialog(this.activity);
    }
}
