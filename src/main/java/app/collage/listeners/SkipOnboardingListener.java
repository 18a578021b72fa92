/*
 * Click handler that routes the click through the activity's own onBackPressed, so the close
 * button and the back key share one exit path.
 */
package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

/**
 * The pro screen's close button: closes it as back does, cancelling a pending unlock.
 */
public final class SkipOnboardingListener implements View.OnClickListener {
    public final MainActivity activity;

    public SkipOnboardingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
