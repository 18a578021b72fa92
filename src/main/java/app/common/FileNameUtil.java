/*
 * Plain string concatenation; no separators are added, so callers supply any dots or underscores
 * themselves.
 */
package app.common;

/** Builds file names from a prefix, a stamp and a suffix. */
public final class FileNameUtil {
    private FileNameUtil() {
    }

    public static String concat(String prefix, String stamp, String suffix) {
        return prefix + stamp + suffix;
    }
}
