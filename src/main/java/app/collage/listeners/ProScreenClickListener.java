/*
 * Click handler holding the activity it was built with; each click hands that activity to a static
 * MainActivity method, so all the work and state live there.
 */
package app.collage.listeners;

import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

public final class ProScreenClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ProScreenClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to the static price-label update on MainActivity. A click here only refreshes the
     * labels and does not change screen.
     */
    public void onClick(View view) {
        MainActivity.updatePriceLabels(this.activity);
    }
}
