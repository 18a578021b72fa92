/*
 * Builds sixteen two-polygon collage templates in pixel coordinates for one canvas size and leaves
 * them in the inherited layouts field. Each set of polygons is added to pList and then takes one
 * of two paths. It is either passed straight to PolygonListCopier.commit with layouts, or first
 * wrapped in a GroupLayout that gets masks and a select call and is then committed. pList is
 * replaced by commit's return value every time, and the next set goes into that returned list.
 */
package app.collage.config;

import android.graphics.PointF;

import util.PolygonListCopier;

import java.util.ArrayList;

import ru.quavilio.collage_photo_editor.R;

// Collage templates; polygon corners are fractions of the given width and height.
public final class HeartCloudLayout extends BaseLayout {
    /**
     * Every template is built from the given pixel size, and layouts starts empty on each
     * construction, so templates appear in the order listed here. A zero width or height flattens
     * every polygon into a line, because each x or y is a fraction times it.
     */
    public HeartCloudLayout(int width, int height) {
        // Assigned before the first commit, since every commit call is handed layouts.
        layouts = new ArrayList<>();
        ArrayList<PointF[]> pList = new ArrayList<>();

        // Shared edges repeat the same float expression, so neighbouring corners are exactly equal
        // even where the product is inexact, such as 0.3333333f * 900, which is not exactly 300.
        float w = width, h = height;
        // Index 0 is the left half, index 1 the right half.
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0.5f * w, 1f * h), new PointF(0.5f * w, 0f * h), new PointF(0f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0.5f * w, 0f * h), new PointF(1f * w, 0f * h), new PointF(1f * w, 1f * h), new PointF(0.5f * w, 1f * h)});
        GroupLayout layout;
        // pList must be reassigned here between templates, because the next polygons are added to
        // the list commit returns.
        pList = PolygonListCopier.commit(pList, layouts);
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0f * w, 0.5f * h), new PointF(1f * w, 0.5f * h), new PointF(1f * w, 1f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 0.5f * h), new PointF(0f * w, 0f * h), new PointF(1f * w, 0f * h), new PointF(1f * w, 0.5f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        // The cells overlap: the left one runs to 0.6 of the width and the right one starts at
        // 0.4, so at 1000 wide both cover x 400 to 600.
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0.6f * w, 1f * h), new PointF(0.6f * w, 0f * h), new PointF(0f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0.4f * w, 0f * h), new PointF(1f * w, 0f * h), new PointF(1f * w, 1f * h), new PointF(0.4f * w, 1f * h)});
        layout = new GroupLayout(pList);
        // MaskEntry's first argument is the polygon's index in pList, so reordering the polygons
        // above moves the masks.
        layout.masks.add(new MaskEntry(0, R.drawable.mask_heart));
        layout.masks.add(new MaskEntry(1, R.drawable.mask_heart));
        // select also takes an index into the same list; here it names the right cell.
        layout.select(1);
        // GroupLayout templates use the overload that takes layouts first.
        pList = PolygonListCopier.commit(layouts, layout);
        // Index 0 fills the canvas; index 1 is an inset from 0.13 to 0.87 of each side, which at
        // 1000 by 1000 spans 130 to 870.
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0f * w, 0f * h), new PointF(1f * w, 0f * h), new PointF(1f * w, 1f * h)});
        pList.add(new PointF[]{new PointF(0.13f * w, 0.13f * h), new PointF(0.13f * w, 0.87f * h), new PointF(0.87f * w, 0.87f * h), new PointF(0.87f * w, 0.13f * h)});
        layout = new GroupLayout(pList);
        // Only the inset is masked.
        layout.masks.add(new MaskEntry(1, R.drawable.mask_heart));
        layout.select(1);
        pList = PolygonListCopier.commit(layouts, layout);
        // Index 0 is the lower two thirds, index 1 the upper third.
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0f * w, 0.3333333f * h), new PointF(1f * w, 0.3333333f * h), new PointF(1f * w, 1f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 0.3333333f * h), new PointF(0f * w, 0f * h), new PointF(1f * w, 0f * h), new PointF(1f * w, 0.3333333f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0f * w, 0f * h), new PointF(1f * w, 0f * h), new PointF(1f * w, 1f * h)});
        pList.add(new PointF[]{new PointF(0.13f * w, 0.13f * h), new PointF(0.13f * w, 0.87f * h), new PointF(0.87f * w, 0.87f * h), new PointF(0.87f * w, 0.13f * h)});
        layout = new GroupLayout(pList);
        layout.masks.add(new MaskEntry(1, R.drawable.mask_cloud));
        layout.select(1);
        pList = PolygonListCopier.commit(layouts, layout);
        // The lower cell's top edge zigzags between 0.5833h and 0.41667h at sixths of the width,
        // making three peaks.
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0f * w, 0.5833f * h), new PointF(0.1667f * w, 0.41667f * h), new PointF(0.333f * w, 0.5833f * h),
                new PointF(0.5f * w, 0.41667f * h), new PointF(0.6667f * w, 0.5833f * h), new PointF(0.8333f * w, 0.41667f * h), new PointF(width * 1, 0.5833f * h), new PointF(width * 1, height * 1)});
        // The upper cell walks the same vertices right to left, so both cells share one boundary;
        // width * 1 and height * 0 are int products widened to float.
        pList.add(new PointF[]{new PointF(width * 0, 0.5833f * h), new PointF(width * 0, height * 0), new PointF(width * 1, height * 0), new PointF(width * 1, 0.5833f * h),
                new PointF(0.8333f * w, 0.41667f * h), new PointF(0.6667f * w, 0.5833f * h), new PointF(0.5f * w, 0.41667f * h), new PointF(0.333f * w, 0.5833f * h), new PointF(0.1667f * w, 0.41667f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0f * w, 0f * h), new PointF(1f * w, 0f * h), new PointF(1f * w, 1f * h)});
        pList.add(new PointF[]{new PointF(0.13f * w, 0.13f * h), new PointF(0.13f * w, 0.87f * h), new PointF(0.87f * w, 0.87f * h), new PointF(0.87f * w, 0.13f * h)});
        layout = new GroupLayout(pList);
        layout.masks.add(new MaskEntry(1, R.drawable.mask_hexagon));
        layout.select(1);
        pList = PolygonListCopier.commit(layouts, layout);
        // The seam slants from half height at the left to one third at the right; at 800 high that
        // is y 400 to about 267.
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0f * w, 0.5f * h), new PointF(1f * w, 0.3333333f * h), new PointF(1f * w, 1f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 0.5f * h), new PointF(0f * w, 0f * h), new PointF(1f * w, 0f * h), new PointF(1f * w, 0.3333333f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0f * w, 0.6666667f * h), new PointF(1f * w, 0.6666667f * h), new PointF(1f * w, 1f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 0.6666667f * h), new PointF(0f * w, 0f * h), new PointF(1f * w, 0f * h), new PointF(1f * w, 0.6666667f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0f * w, 0.3333333f * h), new PointF(1f * w, 0.6666667f * h), new PointF(1f * w, 1f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 0.3333333f * h), new PointF(0f * w, 0f * h), new PointF(1f * w, 0f * h), new PointF(1f * w, 0.6666667f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0f * w, 0f * h), new PointF(1f * w, 0f * h), new PointF(1f * w, 1f * h)});
        // Index 1 is a corner inset from 0.6 to 0.9333 of each side, one third of the size; at 900
        // by 900 it spans 540 to 840.
        pList.add(new PointF[]{new PointF(0.6f * w, 0.6f * h), new PointF(0.6f * w, 0.9333333f * h), new PointF(0.9333333f * w, 0.9333333f * h), new PointF(0.9333333f * w, 0.6f * h)});
        layout = new GroupLayout(pList);
        // There is no mask here, but select still gets the corner inset.
        layout.select(1);
        pList = PolygonListCopier.commit(layouts, layout);
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0f * w, 0f * h), new PointF(0.3333333f * w, 0f * h), new PointF(0.3333333f * w, 1f * h)});
        pList.add(new PointF[]{new PointF(0.3333333f * w, 0f * h), new PointF(1f * w, 0f * h), new PointF(1f * w, 1f * h), new PointF(0.3333333f * w, 1f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        // The seam slants: it meets the top at one third of the width and the bottom at two
        // thirds, and the last template reverses it.
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0f * w, 0f * h), new PointF(0.3333333f * w, 0f * h), new PointF(0.6666667f * w, 1f * h)});
        pList.add(new PointF[]{new PointF(0.3333333f * w, 0f * h), new PointF(1f * w, 0f * h), new PointF(1f * w, 1f * h), new PointF(0.6666667f * w, 1f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0f * w, 0f * h), new PointF(0.6666667f * w, 0f * h), new PointF(0.6666667f * w, 1f * h)});
        pList.add(new PointF[]{new PointF(0.6666667f * w, 0f * h), new PointF(1f * w, 0f * h), new PointF(1f * w, 1f * h), new PointF(0.6666667f * w, 1f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0f * w, 0f * h), new PointF(0.6666667f * w, 0f * h), new PointF(0.3333333f * w, 1f * h)});
        pList.add(new PointF[]{new PointF(0.6666667f * w, 0f * h), new PointF(1f * w, 0f * h), new PointF(1f * w, 1f * h), new PointF(0.3333333f * w, 1f * h)});
        // The final template is appended to layouts directly, which closes the list.
        layout = new GroupLayout(pList);
        layouts.add(layout);
    }
}
