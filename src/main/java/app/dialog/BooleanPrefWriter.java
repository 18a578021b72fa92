/*
 * Runnable that stores one boolean under a key, using commit so the write completes inside run; a
 * null value fails when it is unboxed.
 */
package app.dialog;

public final class BooleanPrefWriter implements Runnable {
	public final PrefsStore prefs;
	public final String key;
	public final Boolean value;

	@Override
	public void run() {
		this.prefs.preferences.edit().putBoolean(this.key, this.value).commit();
	}

	public BooleanPrefWriter(PrefsStore prefs, String key, Boolean value) {
		this.prefs = prefs;
		this.key = key;
		this.value = value;
	}
}
