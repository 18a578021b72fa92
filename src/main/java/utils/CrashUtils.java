package utils;

import android.content.Context;
import android.util.Log;

import b3.g_2;

/**
 * Utilities for error reporting.
 */
public final class CrashUtils {

    public static void reportException(Context context, Throwable ex) {
        // Reporting failures are logged, never thrown as Exceptions; Errors still propagate.
        try {
            g_2.d(context);
            g_2.d(ex);
        } catch (Exception addException) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", addException);
        }
    }
}
