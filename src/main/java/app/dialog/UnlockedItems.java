/*
 * Reads the unlocked filter and sticker names from PrefsStore once, in the constructor, so
 * PrefsStore.instance must already be set. The loaded flag starts false and is not changed in this
 * class.
 */
package app.dialog;

import java.util.ArrayList;

public final class UnlockedItems {
	public static UnlockedItems instance;
	public boolean loaded = false;
	public final ArrayList<String> unlockedFilters;
	public final ArrayList<String> unlockedStickers;

	public UnlockedItems() {
		this.unlockedFilters = PrefsStore.instance.getStringList("PREF_UNLOCKED_FILTERS");
		this.unlockedStickers = PrefsStore.instance.getStringList("PREF_UNLOCKED_STICKERS");
	}
}
