/*
 * Runnable that stores one string under a key; PrefsStore runs it on its writer thread, where
 * commit blocks until the value is written.
 */
package app.dialog;

public final class StringPrefWriter implements Runnable {
	public final PrefsStore prefs;
	public final String key;
	public final String value;

	@Override
	public void run() {
		this.prefs.preferences.edit().putString(this.key, this.value).commit();
	}

	public StringPrefWriter(PrefsStore prefs, String key, String value) {
		this.prefs = prefs;
		this.key = key;
		this.value = value;
	}
}
