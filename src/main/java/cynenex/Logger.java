/*
 * Each method formats its arguments with String.format and passes the line to android.util.Log at
 * info, debug or warn level; a pattern whose specifiers do not match the arguments throws
 * IllegalFormatException.
 */
package cynenex;

import android.util.Log;

/**
 * Tagged logger of the missing-splits check; messages are String.format patterns.
 */
public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public final void info(String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public final void debug(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public final void warn(String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }
}
