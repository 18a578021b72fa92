/*
 * Holds the three views of the filters panel as final references set once by the constructor;
 * nothing here looks views up, so the caller must pass the ones found in that panel.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of the filters panel (image_editor, id editorFilters): the root, the params and the list. */
public final class EditorFiltersBinding {
    public final LinearLayout root;
    public final LinearLayout filterSettingsParams;
    public final RecyclerView rvFilterList;

    public EditorFiltersBinding(LinearLayout root, LinearLayout filterSettingsParams, RecyclerView rvFilterList) {
        this.root = root;
        this.filterSettingsParams = filterSettingsParams;
        this.rvFilterList = rvFilterList;
    }
}
