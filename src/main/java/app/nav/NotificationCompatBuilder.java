/*
 * Holds the settings for a notification, with fixed defaults for everything but the title and
 * content intent. It keeps the icon both as an IconCompat and, for icons of type 2, as the
 * deprecated resource id, so getIcon can rebuild it.
 */
package app.nav;

import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

public final class NotificationCompatBuilder {

    public final CharSequence contentTitle;
    public final PendingIntent contentIntent;
    public final Bundle extras;
    public IconCompat icon;
    public final int priority;

    public boolean showWhen;
    @Deprecated
    public int iconResId;
    public final boolean enabled;
    public final RemoteInput[] actions;
    public final boolean autoCancel;
    public final boolean localOnly;

    public NotificationCompatBuilder(String contentTitle, PendingIntent intent) {

        IconCompat icon = IconCompat.createWithResource(null, "", 2131230872);

        Bundle extras = new Bundle();

        int iconType = icon.mType;
        // When mType is -1, the type is taken from getType() instead, but only on Android M or
        // later.
        if (iconType == -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            iconType = icon.getType();
        }
        if (iconType == 2) {
            this.iconResId = icon.getResId();
        }
        this.contentTitle = NotificationText.toCharSequence (contentTitle);
        this.contentIntent = intent;
        this.extras = extras;
        this.actions = null;
        this.enabled = true;
        this.showWhen = true;
        this.priority = 0;
        this.autoCancel = false;
        this.localOnly = false;
        this.icon = icon;
    }

    public final IconCompat getIcon() {
        // The constructor sets icon, so this rebuild runs only after a caller sets the public
        // field to null while iconResId is nonzero; the rebuilt icon is then cached in icon.
        if (icon == null && iconResId != 0) {
            icon = IconCompat.createWithResource(null, "", iconResId);
        }
        return icon;
    }
}
