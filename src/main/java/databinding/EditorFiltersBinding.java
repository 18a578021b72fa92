package databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of the filters panel (image_editor, id editorFilters): a root, b params, c list. */
public final class EditorFiltersBinding {
    public final LinearLayout a;
    public final LinearLayout b;
    public final RecyclerView c;
    /** Other names the filter code uses for the same views. */
    public final RecyclerView filterRecycler;
    public final RecyclerView filterList;
    public final LinearLayout paramsContainer;

    public EditorFiltersBinding(LinearLayout root, LinearLayout filterSettingsParams, RecyclerView rvFilterList) {
        this.a = root;
        this.b = filterSettingsParams;
        this.c = rvFilterList;
        this.filterRecycler = rvFilterList;
        this.filterList = rvFilterList;
        this.paramsContainer = filterSettingsParams;
    }
}
