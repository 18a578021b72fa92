/*
 * Round-trips int and string lists through PrefsStore, which keeps each list as one ';'-joined
 * string in its preferences. Puts commit on another thread, so awaitStored polls the raw string
 * before any read-back is checked. The raw preferences are also written directly to check how
 * unparsable entries are handled.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import filters.DefaultFilters;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsStoreTest {
    private final PrefsStore store = new PrefsStore(RuntimeEnvironment.getApplication());

    /** putIntList commits on its own thread; waits until the stored value reads back. */
    private void awaitStored(String key, String expected) throws InterruptedException {
        // Gives up after 200 polls of 10 ms, about two seconds, then lets the final assert report
        // the value actually stored.
        for (int i = 0; i < 200 && !expected.equals(store.preferences.getString(key, null)); i++) {
            Thread.sleep(10);
        }
        assertEquals(expected, store.preferences.getString(key, null));
    }

    @Test
    public void intListRoundTripsAndDefaultsToPalette() throws Exception {
        // With nothing stored, the int list falls back to the DefaultFilters.filters palette.
        assertEquals(Arrays.asList(DefaultFilters.filters), store.getIntList("PREF_PAINT_COLORS"));
        store.putIntList("PREF_PAINT_COLORS", new ArrayList<>(Arrays.asList(1, -16777216, 3)));
        awaitStored("PREF_PAINT_COLORS", "1;-16777216;3");
        assertEquals(Arrays.asList(1, -16777216, 3), store.getIntList("PREF_PAINT_COLORS"));

        store.preferences.edit().putString("PREF_PAINT_COLORS", "1;x;3").commit();
        // An entry that does not parse as an int is dropped, not fatal: "1;x;3" reads back as [1,
        // 3].
        assertEquals(Arrays.asList(1, 3), store.getIntList("PREF_PAINT_COLORS"));
    }

    @Test
    public void stringListRoundTripsAndDefaultsToEmpty() throws Exception {
        // An unset string list reads back empty rather than null.
        assertEquals(0, store.getStringList("PREF_UNLOCKED_FILTERS").size());
        List<String> labels = new ArrayList<>(Arrays.asList("Mars", "Rise"));
        store.putStringList("PREF_UNLOCKED_FILTERS", new ArrayList<>(labels));
        awaitStored("PREF_UNLOCKED_FILTERS", "Mars;Rise");
        assertEquals(labels, store.getStringList("PREF_UNLOCKED_FILTERS"));
    }
}
