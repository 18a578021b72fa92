/*
 * Builds twenty-three three-polygon collage templates in pixel coordinates for one canvas size,
 * kept in the inherited layouts field in construction order. Plain column, row and split-cell
 * grids mostly go through PolygonListCopier.commit(pList, layouts) unchanged. Templates whose
 * third cell sits inside or across the other two take a different path. They are wrapped in a
 * GroupLayout, optionally given circle, hexagon or heart masks, and, in all but the three-hexagon
 * one, passed to select(2); then they are committed with commit(layouts, layout). After every
 * commit, pList becomes the returned list and receives the next template's polygons.
 */
package app.collage.config;

import android.graphics.PointF;

import util.PolygonListCopier;

import java.util.ArrayList;

import ru.quavilio.collage_photo_editor.R;

// Collage templates; polygon corners are fractions of the given width and height.
public final class HexCircleLayout extends BaseLayout {
    public HexCircleLayout(int width, int height) {
        // A fresh list is assigned before any commit, because each commit call receives layouts.
        layouts = new ArrayList<>();
        ArrayList<PointF[]> pList = new ArrayList<>();

        // These are float copies, and each shared edge repeats one expression so adjacent corners
        // come out identical.
        float w = width, h = height;
        // The columns are equal thirds with the middle one listed first: index 0 is the middle
        // column, 1 the left, 2 the right; at 900 wide the seams fall near x 300 and 600.
        pList.add(new PointF[]{new PointF(0.3333333f * w, 1f * h), new PointF(0.3333333f * w, 0f * h), new PointF(0.6666667f * w, 0f * h), new PointF(0.6666667f * w, 1f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0.3333333f * w, 1f * h), new PointF(0.3333333f * w, 0f * h), new PointF(0f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0.6666667f * w, 1f * h), new PointF(1f * w, 1f * h), new PointF(1f * w, 0f * h), new PointF(0.6666667f * w, 0f * h)});
        // Reassigning pList from commit's result must happen between every pair of templates.
        pList = PolygonListCopier.commit(pList, layouts);
        // The top half is index 0 and the bottom half index 1.
        pList.add(new PointF[]{new PointF(0f * w, 0f * h), new PointF(0f * w, 0.5f * h), new PointF(1f * w, 0.5f * h), new PointF(1f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 0.5f * h), new PointF(0f * w, 1f * h), new PointF(1f * w, 1f * h), new PointF(1f * w, 0.5f * h)});
        // Index 2 is a centred inset from 0.2 to 0.8 of each side, 60 percent of width and height,
        // lying across the seam between the halves; at 1000 by 1000 it spans x and y 200 to 800.
        pList.add(new PointF[]{new PointF(0.2f * w, 0.2f * h), new PointF(0.2f * w, 0.8f * h), new PointF(0.8f * w, 0.8f * h), new PointF(0.8f * w, 0.2f * h)});
        GroupLayout layout = new GroupLayout(pList);
        // MaskEntry indexes into pList, so the circle attaches only to the inset at index 2.
        layout.masks.add(new MaskEntry(2, R.drawable.mask_circle));

        // select uses the same index as the mask, so moving the inset in the list means changing
        // both.
        layout.select(2);
        pList = PolygonListCopier.commit(layouts, layout);
        // The left cells are 0.58 wide and the right cell starts at 0.42, so they overlap by 0.16
        // of the width, x 420 to 580 at 1000 wide. The right cell spans only 0.25 to 0.75 of the
        // height, straddling the seam between the stacked left cells.
        pList.add(new PointF[]{new PointF(0f * w, 0f * h), new PointF(0f * w, 0.5f * h), new PointF(0.58f * w, 0.5f * h), new PointF(0.58f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 0.5f * h), new PointF(0f * w, 1f * h), new PointF(0.58f * w, 1f * h), new PointF(0.58f * w, 0.5f * h)});
        pList.add(new PointF[]{new PointF(0.42f * w, 0.25f * h), new PointF(0.42f * w, 0.75f * h), new PointF(1f * w, 0.75f * h), new PointF(1f * w, 0.25f * h)});
        layout = new GroupLayout(pList);
        // All three indices get a hexagon mask.
        layout.masks.add(new MaskEntry(0, R.drawable.mask_hexagon));
        layout.masks.add(new MaskEntry(1, R.drawable.mask_hexagon));
        layout.masks.add(new MaskEntry(2, R.drawable.mask_hexagon));

        // This template makes no select call before commit.
        pList = PolygonListCopier.commit(layouts, layout);
        pList.add(new PointF[]{new PointF(0f * w, 0f * h), new PointF(0f * w, 1f * h), new PointF(0.5f * w, 1f * h), new PointF(0.5f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0.5f * w, 0f * h), new PointF(0.5f * w, 1f * h), new PointF(1f * w, 1f * h), new PointF(1f * w, 0f * h)});
        // Index 2 is a diamond centred on the seam at half width; at 800 by 800 its corners are
        // (200, 400), (400, 600), (600, 400) and (400, 200).
        pList.add(new PointF[]{new PointF(0.25f * w, 0.5f * h), new PointF(0.5f * w, 0.75f * h), new PointF(0.75f * w, 0.5f * h), new PointF(0.5f * w, 0.25f * h)});
        layout = new GroupLayout(pList);
        // No mask is added, but select still targets the diamond.
        layout.select(2);
        pList = PolygonListCopier.commit(layouts, layout);
        pList.add(new PointF[]{new PointF(0f * w, 0f * h), new PointF(0f * w, 0.5f * h), new PointF(1f * w, 0.5f * h), new PointF(1f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 0.5f * h), new PointF(0f * w, 1f * h), new PointF(1f * w, 1f * h), new PointF(1f * w, 0.5f * h)});
        pList.add(new PointF[]{new PointF(0.2f * w, 0.2f * h), new PointF(0.2f * w, 0.8f * h), new PointF(0.8f * w, 0.8f * h), new PointF(0.8f * w, 0.2f * h)});
        layout = new GroupLayout(pList);
        // This uses the same halves-and-inset geometry as the circle template, here with a heart
        // on index 2.
        layout.masks.add(new MaskEntry(2, R.drawable.mask_heart));
        layout.select(2);
        pList = PolygonListCopier.commit(layouts, layout);
        // The right half is index 0; the left half splits at mid-height into a lower quarter (1)
        // and an upper quarter (2).
        pList.add(new PointF[]{new PointF(0.5f * w, 1f * h), new PointF(1f * w, 1f * h), new PointF(1f * w, 0f * h), new PointF(0.5f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0.5f * w, 1f * h), new PointF(0.5f * w, 0.5f * h), new PointF(0f * w, 0.5f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 0.5f * h), new PointF(0f * w, 0f * h), new PointF(0.5f * w, 0f * h), new PointF(0.5f * w, 0.5f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        pList.add(new PointF[]{new PointF(0f * w, 0f * h), new PointF(0f * w, 1f * h), new PointF(0.5f * w, 1f * h), new PointF(0.5f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0.5f * w, 0f * h), new PointF(0.5f * w, 1f * h), new PointF(1f * w, 1f * h), new PointF(1f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0.2f * w, 0.2f * h), new PointF(0.2f * w, 0.8f * h), new PointF(0.8f * w, 0.8f * h), new PointF(0.8f * w, 0.2f * h)});
        layout = new GroupLayout(pList);
        // These are vertical halves with the 0.2 to 0.8 inset, which is hexagon-masked.
        layout.masks.add(new MaskEntry(2, R.drawable.mask_hexagon));
        layout.select(2);
        pList = PolygonListCopier.commit(layouts, layout);
        // The right two thirds form one cell, and the left third splits at half height.
        pList.add(new PointF[]{new PointF(0.3333333f * w, 1f * h), new PointF(1f * w, 1f * h), new PointF(1f * w, 0f * h), new PointF(0.3333333f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0.3333333f * w, 1f * h), new PointF(0.3333333f * w, 0.5f * h), new PointF(0f * w, 0.5f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 0.5f * h), new PointF(0f * w, 0f * h), new PointF(0.3333333f * w, 0f * h), new PointF(0.3333333f * w, 0.5f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        pList.add(new PointF[]{new PointF(0f * w, 0f * h), new PointF(0f * w, 1f * h), new PointF(0.5f * w, 1f * h), new PointF(0.5f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0.5f * w, 0f * h), new PointF(0.5f * w, 1f * h), new PointF(1f * w, 1f * h), new PointF(1f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0.2f * w, 0.2f * h), new PointF(0.2f * w, 0.8f * h), new PointF(0.8f * w, 0.8f * h), new PointF(0.8f * w, 0.2f * h)});
        layout = new GroupLayout(pList);
        // The circle appears again, now over vertical rather than horizontal halves.
        layout.masks.add(new MaskEntry(2, R.drawable.mask_circle));
        layout.select(2);
        pList = PolygonListCopier.commit(layouts, layout);
        // The left half splits at two thirds of the height, not half: index 1 is the lower third
        // and index 2 the upper two thirds; at 900 high the seam is near y 600.
        pList.add(new PointF[]{new PointF(0.5f * w, 1f * h), new PointF(1f * w, 1f * h), new PointF(1f * w, 0f * h), new PointF(0.5f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0.5f * w, 1f * h), new PointF(0.5f * w, 0.6666667f * h), new PointF(0f * w, 0.6666667f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 0.6666667f * h), new PointF(0f * w, 0f * h), new PointF(0.5f * w, 0f * h), new PointF(0.5f * w, 0.6666667f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        pList.add(new PointF[]{new PointF(0f * w, 0f * h), new PointF(0f * w, 0.5f * h), new PointF(1f * w, 0.5f * h), new PointF(1f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 0.5f * h), new PointF(0f * w, 1f * h), new PointF(1f * w, 1f * h), new PointF(1f * w, 0.5f * h)});
        // The inset is 0.2 to 0.8 wide but 0.25 to 0.75 tall, so at 1000 by 800 it spans x 200 to
        // 800 and y 200 to 600.
        pList.add(new PointF[]{new PointF(0.2f * w, 0.25f * h), new PointF(0.2f * w, 0.75f * h), new PointF(0.8f * w, 0.75f * h), new PointF(0.8f * w, 0.25f * h)});
        layout = new GroupLayout(pList);
        // There is no mask, but select(2) still names the inset.
        layout.select(2);
        pList = PolygonListCopier.commit(layouts, layout);
        // The right third forms one cell, and the left two thirds split at half height.
        pList.add(new PointF[]{new PointF(0.6666667f * w, 1f * h), new PointF(1f * w, 1f * h), new PointF(1f * w, 0f * h), new PointF(0.6666667f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0.6666667f * w, 1f * h), new PointF(0.6666667f * w, 0.5f * h), new PointF(0f * w, 0.5f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 0.5f * h), new PointF(0f * w, 0f * h), new PointF(0.6666667f * w, 0f * h), new PointF(0.6666667f * w, 0.5f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        // The left half is index 0; the right half splits into top (1) and bottom (2).
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0.5f * w, 1f * h), new PointF(0.5f * w, 0f * h), new PointF(0f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0.5f * w, 0f * h), new PointF(0.5f * w, 0.5f * h), new PointF(1f * w, 0.5f * h), new PointF(1f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0.5f * w, 0.5f * h), new PointF(0.5f * w, 1f * h), new PointF(1f * w, 1f * h), new PointF(1f * w, 0.5f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        pList.add(new PointF[]{new PointF(0f * w, 0f * h), new PointF(0f * w, 1f * h), new PointF(0.5f * w, 1f * h), new PointF(0.5f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0.5f * w, 0f * h), new PointF(0.5f * w, 1f * h), new PointF(1f * w, 1f * h), new PointF(1f * w, 0f * h)});
        // This is the same 0.2 to 0.8 by 0.25 to 0.75 inset, now over vertical halves and again
        // unmasked.
        pList.add(new PointF[]{new PointF(0.2f * w, 0.25f * h), new PointF(0.2f * w, 0.75f * h), new PointF(0.8f * w, 0.75f * h), new PointF(0.8f * w, 0.25f * h)});
        layout = new GroupLayout(pList);
        layout.select(2);
        pList = PolygonListCopier.commit(layouts, layout);
        // A left third column comes first, then the right two thirds split top and bottom.
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0.3333333f * w, 1f * h), new PointF(0.3333333f * w, 0f * h), new PointF(0f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0.3333333f * w, 0f * h), new PointF(0.3333333f * w, 0.5f * h), new PointF(1f * w, 0.5f * h), new PointF(1f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0.3333333f * w, 0.5f * h), new PointF(0.3333333f * w, 1f * h), new PointF(1f * w, 1f * h), new PointF(1f * w, 0.5f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        // The proportions are swapped from the previous template: a left two-thirds column and a
        // right third that is split.
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0.6666667f * w, 1f * h), new PointF(0.6666667f * w, 0f * h), new PointF(0f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0.6666667f * w, 0f * h), new PointF(0.6666667f * w, 0.5f * h), new PointF(1f * w, 0.5f * h), new PointF(1f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0.6666667f * w, 0.5f * h), new PointF(0.6666667f * w, 1f * h), new PointF(1f * w, 1f * h), new PointF(1f * w, 0.5f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        // Three equal bands, listed top, middle, bottom.
        pList.add(new PointF[]{new PointF(0f * w, 0.3333333f * h), new PointF(1f * w, 0.3333333f * h), new PointF(1f * w, 0f * h), new PointF(0f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 0.6666667f * h), new PointF(0f * w, 0.3333333f * h), new PointF(1f * w, 0.3333333f * h), new PointF(1f * w, 0.6666667f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0f * w, 0.6666667f * h), new PointF(1f * w, 0.6666667f * h), new PointF(1f * w, 1f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        // The top third forms one band, and the lower two thirds split into left and right halves.
        pList.add(new PointF[]{new PointF(0f * w, 0.3333333f * h), new PointF(1f * w, 0.3333333f * h), new PointF(1f * w, 0f * h), new PointF(0f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0.5f * w, 1f * h), new PointF(0.5f * w, 0.3333333f * h), new PointF(0f * w, 0.3333333f * h)});
        pList.add(new PointF[]{new PointF(0.5f * w, 1f * h), new PointF(1f * w, 1f * h), new PointF(1f * w, 0.3333333f * h), new PointF(0.5f * w, 0.3333333f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        // The bottom band is 40 percent of the height, from 0.6 down, and the upper 60 percent is
        // halved; at 1000 high the seam is y 600.
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(1f * w, 1f * h), new PointF(1f * w, 0.6f * h), new PointF(0f * w, 0.6f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 0.6f * h), new PointF(0f * w, 0f * h), new PointF(0.5f * w, 0f * h), new PointF(0.5f * w, 0.6f * h)});
        pList.add(new PointF[]{new PointF(0.5f * w, 0f * h), new PointF(1f * w, 0f * h), new PointF(1f * w, 0.6f * h), new PointF(0.5f * w, 0.6f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        // The bands are a quarter, a half and a quarter: at 800 high they run y 0 to 200, 200 to
        // 600 and 600 to 800.
        pList.add(new PointF[]{new PointF(0f * w, 0.25f * h), new PointF(1f * w, 0.25f * h), new PointF(1f * w, 0f * h), new PointF(0f * w, 0f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 0.75f * h), new PointF(0f * w, 0.25f * h), new PointF(1f * w, 0.25f * h), new PointF(1f * w, 0.75f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(0f * w, 0.75f * h), new PointF(1f * w, 0.75f * h), new PointF(1f * w, 1f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        // The bottom third forms one band, and the upper two thirds are halved.
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(1f * w, 1f * h), new PointF(1f * w, 0.6666667f * h), new PointF(0f * w, 0.6666667f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 0.6666667f * h), new PointF(0f * w, 0f * h), new PointF(0.5f * w, 0f * h), new PointF(0.5f * w, 0.6666667f * h)});
        pList.add(new PointF[]{new PointF(0.5f * w, 0f * h), new PointF(1f * w, 0f * h), new PointF(1f * w, 0.6666667f * h), new PointF(0.5f * w, 0.6666667f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        // The bottom two thirds form one band, and the upper third is halved.
        pList.add(new PointF[]{new PointF(0f * w, 1f * h), new PointF(1f * w, 1f * h), new PointF(1f * w, 0.3333333f * h), new PointF(0f * w, 0.3333333f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 0.3333333f * h), new PointF(0f * w, 0f * h), new PointF(0.5f * w, 0f * h), new PointF(0.5f * w, 0.3333333f * h)});
        pList.add(new PointF[]{new PointF(0.5f * w, 0f * h), new PointF(1f * w, 0f * h), new PointF(1f * w, 0.3333333f * h), new PointF(0.5f * w, 0.3333333f * h)});
        pList = PolygonListCopier.commit(pList, layouts);
        // There are two slanted seams: the upper one runs from 0.4h at the left to 0.1h at the
        // right, and the lower one from 0.6h to 0.9h. The middle band therefore widens across the
        // canvas; at 1000 high it goes from y 400 to 600 at the left to y 100 to 900 at the right.
        pList.add(new PointF[]{new PointF(0f * w, 0f * h), new PointF(1f * w, 0f * h), new PointF(1f * w, 0.1f * h), new PointF(0f * w, 0.4f * h)});
        // The middle band reuses its neighbours' seam corners, so each pair of bands shares an
        // edge exactly.
        pList.add(new PointF[]{new PointF(0f * w, 0.4f * h), new PointF(1f * w, 0.1f * h), new PointF(1f * w, 0.9f * h), new PointF(0f * w, 0.6f * h)});
        pList.add(new PointF[]{new PointF(0f * w, 0.6f * h), new PointF(1f * w, 0.9f * h), new PointF(1f * w, 1f * h), new PointF(0f * w, 1f * h)});

        // The final template is appended to layouts directly, which ends the list.
        layout = new GroupLayout(pList);
        layouts.add(layout);
    }
}
