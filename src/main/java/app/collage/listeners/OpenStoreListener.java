package app.collage.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

/**
 * The profile's rate button: opens the app's store page.
 */
public final class OpenStoreListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenStoreListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
