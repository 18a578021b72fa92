/*
 * Builds a plain-text share of the app's store page, addressed by package name, and lets the user
 * pick the receiving app.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

public final class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Shares the app's store link as plain text through the system chooser.
     */
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
        // The chooser appears every time, even when a default app for sending text is set; the
        // null title leaves the system's own title.
        this.activity.startActivity(Intent.createChooser(intent, null));
    }
}
