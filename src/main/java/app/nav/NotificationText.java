/*
 * Subclasses the notification builder only to reach its protected static limitCharSequenceLength,
 * which toCharSequence forwards the text to.
 */
package app.nav;

import androidx.core.app.NotificationCompat;

/**
 * Notification text as the notification builder keeps it (over-long text is cut to its limit).
 */
final class NotificationText extends NotificationCompat.Builder {
    private NotificationText() {
        super(null, "");
    }

    static CharSequence toCharSequence(CharSequence text) {
        return limitCharSequenceLength(text);
    }
}
