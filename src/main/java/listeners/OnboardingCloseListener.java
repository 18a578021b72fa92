/*
 * Ends onboarding for good by writing a false flag into PrefsStore's shared preferences, then
 * switching MainActivity to screen 0.
 */
package listeners;

import android.view.View;

import app.dialog.PrefsStore;
import ru.quavilio.collage.activity.MainActivity;

public final class OnboardingCloseListener implements View.OnClickListener {
    public final MainActivity activity;

    public OnboardingCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Onboarding is shown until it is closed once: the flag is stored and the main menu opens.
     */
    public void onClick(View view) {
        // apply changes the in-memory value at once and writes to disk in the background, so a
        // read right after already sees false.
        PrefsStore.instance.preferences.edit().putBoolean("PREF_SHOW_ONBOARDING", false).apply();
        this.activity.setScreen(0);
    }
}
