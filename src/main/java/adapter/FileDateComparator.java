/*
 * Orders file path strings by last-modified time, newest first, because f2 is compared against f1.
 */
package adapter;

import java.io.File;
import java.util.Comparator;

public final class FileDateComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        File f1 = new File((String) o1);
        File f2 = new File((String) o2);
        return Long.compare(f2.lastModified(), f1.lastModified());
    }
}
