/*
 * Opens the store's subscription page through an ACTION_VIEW intent, letting the system pick the
 * app; the page is addressed by this app's package name, so it follows whatever package the app is
 * built under.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

/**
 * The profile's manage button: opens the store's subscription page for this app.
 */
public final class ManageSubscriptionListener implements View.OnClickListener {
    public final MainActivity activity;

    public ManageSubscriptionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName())));
    }
}
