/*
 * reportException only checks that both arguments are non-null; if either is null, it catches the
 * exception and logs it with Log.e.
 */
package utils;

import android.content.Context;
import android.util.Log;

import java.util.Objects;

/**
 * Utilities for error reporting.
 */
public final class CrashUtils {

    public static void reportException(Context context, Throwable ex) {
        try {
            Objects.requireNonNull(context);
            Objects.requireNonNull(ex);
        } catch (Exception addException) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", addException);
        }
    }
}
