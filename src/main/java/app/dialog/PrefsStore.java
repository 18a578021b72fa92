/*
 * Reads and writes integer lists, string lists and booleans in the private SharedPreferences file
 * named AppPrefs. Reads run on the calling thread, while each list write is joined into one string
 * and handed as a StringPrefWriter to a single background thread.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import filters.DefaultFilters;

// Lists are stored as ";"-separated strings.
@SuppressLint("ApplySharedPref")
public final class PrefsStore {
	/**
	 * Shared object read by UnlockedItems; it is assigned from outside this class.
	 */
	public static PrefsStore instance;
	public SharedPreferences preferences;
	// List writes run one at a time in call order, so the newest list is the one kept.
	private final ExecutorService writer = Executors.newSingleThreadExecutor();

	public PrefsStore(Context context) {
		if(this.preferences == null) this.preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
	}

	/**
	 * Parses a stored value such as "3;x;5" into [3, 5], logging and skipping parts that are not
	 * integers. A missing or empty value returns a new list built from DefaultFilters.filters, so
	 * an empty list saved by putIntList reads back as those defaults.
	 */
	public ArrayList getIntList(String key) {
		String value = preferences.getString(key, "");
		if(value == null || TextUtils.isEmpty(value)) return new ArrayList<>(Arrays.asList(DefaultFilters.filters));

		ArrayList list = new ArrayList();
		String[] split = value.split(";");
		for(String s : split) {
			try {
				list.add(Integer.parseInt(s));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	/**
	 * Because String.split drops trailing empty items, "a;;" comes back as [a], and an item that
	 * itself contains ";" comes back as several items.
	 */
	public ArrayList getStringList(String key) {
		String value = preferences.getString(key, "");
		if (value == null || TextUtils.isEmpty(value)) return new ArrayList();

		String[] split = value.split(";");
		return new ArrayList(Arrays.asList(split));
	}

	/**
	 * Joins the items with ";" and no trailing separator, so [1, 2, 3] is stored as "1;2;3".
	 */
	public void putIntList(String key, ArrayList list) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			result.append((Integer) list.get(i));
			if (i + 1 < list.size()) {
				result.append(";");
			}
		}

		// Written on the writer thread, so a read made right after may still see the old value.
		writer.execute(new StringPrefWriter(this, key, result.toString()));
	}

	public void putStringList(String key, ArrayList list) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			result.append((String) list.get(i));
			if (i + 1 < list.size()) {
				result.append(";");
			}
		}

		writer.execute(new StringPrefWriter(this, key, result.toString()));
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}
}
