/*
 * Click handler that forwards the toolbar arrow to the activity's onBackPressed, keeping one exit
 * path for the arrow and the system back key.
 */
package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

public final class ToolbarBackListener implements View.OnClickListener {
    public final MainActivity activity;

    public ToolbarBackListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Back arrow of the gallery: does what back does there (drops the adapter, main menu).
     */
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
