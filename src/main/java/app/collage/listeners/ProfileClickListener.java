/*
 * Click handler that keeps the activity it was built with and forwards every click to a static
 * MainActivity method, ignoring which view was clicked.
 */
package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

public final class ProfileClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ProfileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to the static subscription-view update on MainActivity. A click here only does
     * that refresh.
     */
    public void onClick(View view) {
        MainActivity.showProfileScreen(this.activity);
    }
}
