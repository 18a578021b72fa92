/*
 * Click handler that builds a fresh RateAppListener on every click and forwards the same view to
 * it, so both rate buttons share one store-opening path.
 */
package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

/**
 * The profile's rate button: opens the app's store page, as the about screen's rate button does.
 */
public final class OpenStoreListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenStoreListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new RateAppListener(activity).onClick(view);
    }
}
