package app.nav;

import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;

import d0.ActionIcon;

public final class NotificationCompatBuilder {

    public final CharSequence contentTitle;
    public final PendingIntent contentIntent;
    public final Bundle extras;
    public ActionIcon icon;
    public final int priority;

    public boolean showWhen;
    @Deprecated
    public int iconResId;
    public final boolean enabled;
    public final ActionInput[] actions;
    public final boolean autoCancel;
    public final boolean localOnly;

    public NotificationCompatBuilder(String contentTitle, PendingIntent intent) {

        // The icon is created with an empty package string.
        ActionIcon icon = ActionIcon.createWithResource("", 2131230872);

        Bundle extras = new Bundle();

        int iconType = icon.type;
        // A type of -1 is resolved from icon.data, but only on API 23 and later.
        if (iconType == -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            iconType = ActionIcon.Api23Helper.getType(icon.data);
        }
        // iconResId is copied only for type 2, so getIcon can rebuild the icon from it.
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

    public final ActionIcon getIcon() {
        // The icon is rebuilt from iconResId only if it is null; if both are unset, null is
        // returned.
        if (icon == null && iconResId != 0) {
            icon = ActionIcon.createWithResource("", iconResId);
        }
        return icon;
    }
}
