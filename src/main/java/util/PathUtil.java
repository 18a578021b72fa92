/*
 * Concatenates the parts in order with no separators added. For example, join("a", "/", "b") gives
 * "a/b", and with no rest parts it returns first as a String.
 */
package util;

/** Joins path parts as they are given; callers pass the separators they want. */
public final class PathUtil {
    private PathUtil() {
    }

    public static String join(CharSequence first, String... rest) {
        StringBuilder path = new StringBuilder(first);
        for (String part : rest) {
            path.append(part);
        }
        return path.toString();
    }
}
