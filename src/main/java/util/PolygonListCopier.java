/*
 * Adds a finished group of polygons to the caller's group list and hands back a new, empty list.
 * This lets the caller go on collecting polygons for the next group.
 */
package util;

import android.graphics.PointF;

import java.util.ArrayList;

import app.collage.config.GroupLayout;

/** Closes one template of a layout class: its polygons become a group, and a fresh list is handed back. */
public final class PolygonListCopier {
    private PolygonListCopier() {
    }

    /** Adds the polygons as a new group and returns an empty list for the next template. */
    public static ArrayList<PointF[]> commit(ArrayList<PointF[]> polygons, ArrayList<GroupLayout> groups) {
        groups.add(new GroupLayout(polygons));
        // A fresh list is returned on every call, so the list just passed in is never handed out
        // again by this class.
        return new ArrayList<>();
    }

    /** Adds a group built by the caller and returns an empty list for the next template. */
    public static ArrayList<PointF[]> commit(ArrayList<GroupLayout> groups, GroupLayout group) {
        groups.add(group);
        return new ArrayList<>();
    }
}
