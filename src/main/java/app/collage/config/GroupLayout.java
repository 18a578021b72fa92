/*
 * Pairs a template's cell polygons with its mask entries and overlay index. The polygon list is
 * stored as given, not copied, so the caller's later changes show here.
 */
package app.collage.config;

import android.graphics.PointF;

import java.util.ArrayList;

/** One template: its cell polygons, the masks of some cells and the overlay cell. */
public final class GroupLayout {
    public final ArrayList<PointF[]> polygons;
    public final ArrayList<MaskEntry> masks = new ArrayList<>();
    /** Index of the top cell whose area is cut out of the cells below; -1 for none. */
    public int porterClearIndex = -1;

    public GroupLayout(ArrayList<PointF[]> polygons) {
        this.polygons = polygons;
    }

    /**
     * Any index is accepted as the overlay cell, including -1 for none.
     */
    public void select(int index) {
        porterClearIndex = index;
    }
}
