/*
 * Click handler that opens the app's own store listing, first through a market: URI and, if no
 * activity handles that, through the https store page.
 */
package app.collage.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

public final class RateAppListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateAppListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the app's store page by its package name; without a store app the web page opens.
     */
    public void onClick(View view) {
        // The package name is the id in both URIs, so the listing always matches the installed
        // app.
        String id = this.activity.getPackageName();
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }
}
