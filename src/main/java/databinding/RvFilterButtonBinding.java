/*
 * Holds the views of one filter-strip row, meaning its frames, icon, pro badge, selection mark and
 * name, as final references, so an adapter can fill a row without looking views up.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/** View binding of layout rv_filter_button (one row of the filter strip). */
public final class RvFilterButtonBinding {
    public final RelativeLayout root;
    public final RelativeLayout container;
    public final ImageView filterIcon;
    public final AppCompatImageView filterPro;
    public final ImageView filterSelected;
    public final TextView filterName;

    /**
     * root and container are both RelativeLayouts passed separately; nothing here checks how they
     * relate, so the caller decides which one takes clicks.
     */
    public RvFilterButtonBinding(RelativeLayout root, RelativeLayout container, ImageView filterIcon,
                                 AppCompatImageView filterPro, ImageView filterSelected, TextView filterName) {
        this.root = root;
        this.container = container;
        this.filterIcon = filterIcon;
        this.filterPro = filterPro;
        this.filterSelected = filterSelected;
        this.filterName = filterName;
    }
}
