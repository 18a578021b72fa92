/*
 * Click handler that opens a mail draft with the app name as its subject.
 */
package app.collage.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ru.quavilio.collage.activity.MainActivity;
import ru.quavilio.collage_photo_editor.R;

public final class FeedbackClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FeedbackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts a mail app with a new message about the app; nothing happens without one.
     */
    public void onClick(View view) {
        // A bare mailto: with SENDTO leaves the recipient empty and offers only apps that handle
        // mailto links.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getString(R.string.app_name));
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
