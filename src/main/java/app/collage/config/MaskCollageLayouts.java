/*
 * Builds a fixed list of 25 collage layouts for a frame of the given pixel size. Each layout is
 * five polygons whose vertices are fractions of the width and height. Each block fills the shared
 * polygon list and passes it, with the inherited layouts list, to PolygonListCopier.commit, which
 * returns the list the next block fills. Four blocks wrap their polygons in a GroupLayout with an
 * overlay index of 4 before committing, and three of those attach a mask drawable to that polygon.
 * Layouts are added in the order the blocks are written, and the last block adds its group to
 * layouts directly.
 */
package app.collage.config;

import android.graphics.PointF;


import java.util.ArrayList;

import ru.quavilio.collage_photo_editor.R;
import util.PolygonListCopier;

/**
 * A layout table whose only work happens in its constructor, which fills the layouts list
 * inherited from BaseLayout.
 */
public final class MaskCollageLayouts extends BaseLayout {
    /**
     * Coordinates are computed once, from these two sizes; a zero width or height puts every
     * vertex on that axis at 0, so the polygons collapse.
     */
    public MaskCollageLayouts(final int width, final int height) {
        this.layouts = new ArrayList<>();
        // Widening to float once keeps every vertex an unrounded pixel position; for example,
        // width 1000 gives x29 = 291.6667 rather than a whole number.
        final float w = width;
        final float h = height;

        // Grid coordinates scaled to the target size
        final float left = w * 0.0F;
        final float top = 0.0F * h;
        final float right = 1.0F * w;
        final float bottom = 1.0F * h;
        final float centerX = 0.5F * w;
        final float centerY = h * 0.5F;

        // Each x name holds a fraction of the width. For width 1200: x20=240, x25=300, x29≈350,
        // x33≈400, x42≈500, x58≈700, x67≈800, x71≈850, x75=900 and x80=960.
        final float x20 = w * 0.2F;
        final float x25 = w * 0.25F;
        final float x29 = w * 0.2916667F;
        final float x33 = w * 0.3333333F;
        final float x39 = w * 0.3888917F;
        final float x40 = 0.4F * w;
        final float x42 = w * 0.4166667F;
        final float x55 = w * 0.55F;
        final float x58 = w * 0.5833333F;
        final float x60 = 0.6F * w;
        final float x61 = w * 0.6111109F;
        // x61 and x61Low differ only in the sixth decimal; at width 1200 they are about 733.3331
        // and 733.3301. Each vertex that uses one is written with the same pair in every polygon
        // that shares it, so the shared edges still coincide.
        final float x61Low = w * 0.6111084F;
        final float x62 = 0.62F * w;
        final float x67 = w * 0.6666667F;
        final float x71 = 0.7083333F * w;
        final float x75 = w * 0.75F;
        final float x80 = w * 0.8F;

        // The y names are the same fractions applied to the height. y61 is paired with x39 and
        // y61Low with x61Low, matching the vertices in the second block.
        final float y10 = 0.1F * h;
        final float y20 = 0.2F * h;
        final float y25 = h * 0.25F;
        final float y29 = 0.2916667F * h;
        final float y33 = h * 0.3333333F;
        final float y39 = 0.3888917F * h;
        final float y40 = h * 0.4F;
        final float y42 = h * 0.4166667F;
        final float y55 = 0.55F * h;
        final float y60 = 0.6F * h;
        final float y61 = h * 0.6110833F;
        final float y61Low = h * 0.6111084F;
        final float y67 = 0.6666667F * h;
        final float y71 = h * 0.7083333F;
        final float y75 = h * 0.75F;
        final float y80 = h * 0.8F;

        // Reused by the four blocks that set an overlay polygon; each of them assigns a new
        // GroupLayout before using it.
        GroupLayout group;
        // One reference is reused by every block. Each block adds its polygons here and then
        // replaces the reference with the list returned by commit.
        ArrayList<PointF[]> polygons = new ArrayList<>();

        // A pinwheel: four strips run clockwise around a centre square from x29 to x71 and y29 to
        // y71. At 1200×1200 that square spans 350 to 850, and the five rectangles tile the frame
        // with no overlap.
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y71), new PointF(x71, y71), new PointF(x71, bottom)});
        polygons.add(new PointF[]{new PointF(left, top), new PointF(x29, top), new PointF(x29, y71), new PointF(left, y71)});
        polygons.add(new PointF[]{new PointF(right, top), new PointF(right, y29), new PointF(x29, y29), new PointF(x29, top)});
        polygons.add(new PointF[]{new PointF(x71, bottom), new PointF(right, bottom), new PointF(right, y29), new PointF(x71, y29)});
        polygons.add(new PointF[]{new PointF(x29, y71), new PointF(x29, y29), new PointF(x71, y29), new PointF(x71, y71)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // Four corner hexagons meet at the side midpoints (centerX, top), (right, centerY),
        // (centerX, bottom) and (left, centerY). Their inner edges step in through points such as
        // (x20, centerY), (x39, y39) and (centerX, y20).
        polygons.add(new PointF[]{new PointF(left, top), new PointF(left, centerY), new PointF(x20, centerY),
                new PointF(x39, y39), new PointF(centerX, y20), new PointF(centerX, top)});
        polygons.add(new PointF[]{new PointF(centerX, top), new PointF(right, top), new PointF(right, centerY),
                new PointF(x80, centerY), new PointF(x61, y39), new PointF(centerX, y20)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, centerY), new PointF(x20, centerY),
                new PointF(x39, y61), new PointF(centerX, y80), new PointF(centerX, bottom)});
        // The bottom-right hexagon uses x61Low/y61Low for its inner corner. The octagon below
        // repeats that exact pair so the two edges match.
        polygons.add(new PointF[]{new PointF(centerX, bottom), new PointF(centerX, y80),
                new PointF(x61Low, y61Low), new PointF(x80, centerY), new PointF(right, centerY),
                new PointF(right, bottom)});
        // The octagon's eight vertices are exactly the inner corners of the four hexagons, in
        // order around the centre, so the five pieces fill the frame.
        polygons.add(new PointF[]{new PointF(centerX, y80), new PointF(x39, y61), new PointF(x20, centerY), new PointF(x39, y39),
                new PointF(centerX, y20), new PointF(x61, y39), new PointF(x80, centerY), new PointF(x61Low, y61Low)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // Left half split into three rows at y33 and y67, right half into two at centerY. At
        // height 900 the left rows end at 300, 600 and 900, and the right rows at 450 and 900.
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(centerX, bottom), new PointF(centerX, y67), new PointF(left, y67)});
        polygons.add(new PointF[]{new PointF(left, top), new PointF(centerX, top), new PointF(centerX, y33), new PointF(left, y33)});
        polygons.add(new PointF[]{new PointF(left, y67), new PointF(left, y33), new PointF(centerX, y33), new PointF(centerX, y67)});
        polygons.add(new PointF[]{new PointF(centerX, bottom), new PointF(right, bottom), new PointF(right, centerY), new PointF(centerX, centerY)});
        polygons.add(new PointF[]{new PointF(centerX, top), new PointF(centerX, centerY), new PointF(right, centerY), new PointF(right, top)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // The four quadrants alone tile the frame. The fifth square, from x25 to x75 and y25 to
        // y75, overlaps all four quadrants, which is why this block is grouped rather than
        // committed as a plain list.
        polygons.add(new PointF[]{new PointF(left, centerY), new PointF(centerX, centerY), new PointF(centerX, top), new PointF(left, top)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(centerX, bottom), new PointF(centerX, centerY), new PointF(left, centerY)});
        polygons.add(new PointF[]{new PointF(centerX, centerY), new PointF(right, centerY), new PointF(right, top), new PointF(centerX, top)});
        polygons.add(new PointF[]{new PointF(centerX, bottom), new PointF(centerX, centerY), new PointF(right, centerY), new PointF(right, bottom)});
        polygons.add(new PointF[]{new PointF(x25, y25), new PointF(x25, y75), new PointF(x75, y75), new PointF(x75, y25)});
        group = new GroupLayout(polygons);
        // The overlay index is 4, the fifth of the polygons listed: the square that lies over
        // the four quadrants.
        group.select(4);
        // This commit, too, returns the list the next block fills. The group is built by hand
        // first so its overlay index, and any mask entry, are set before it is passed on.
        polygons = PolygonListCopier.commit(layouts, group);

        // Bottom half split into two columns at centerX, top half into three at x33 and x67.
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, centerY), new PointF(centerX, centerY), new PointF(centerX, bottom)});
        polygons.add(new PointF[]{new PointF(right, bottom), new PointF(right, centerY), new PointF(centerX, centerY), new PointF(centerX, bottom)});
        polygons.add(new PointF[]{new PointF(left, top), new PointF(left, centerY), new PointF(x33, centerY), new PointF(x33, top)});
        polygons.add(new PointF[]{new PointF(x67, top), new PointF(x33, top), new PointF(x33, centerY), new PointF(x67, centerY)});
        polygons.add(new PointF[]{new PointF(right, top), new PointF(x67, top), new PointF(x67, centerY), new PointF(right, centerY)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // The same four quadrants as before, with a larger overlay square from 0.2 to 0.8 of each
        // side (240 to 960 at width 1200).
        polygons.add(new PointF[]{new PointF(left, centerY), new PointF(centerX, centerY), new PointF(centerX, top), new PointF(left, top)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(centerX, bottom), new PointF(centerX, centerY), new PointF(left, centerY)});
        polygons.add(new PointF[]{new PointF(centerX, centerY), new PointF(right, centerY), new PointF(right, top), new PointF(centerX, top)});
        polygons.add(new PointF[]{new PointF(centerX, bottom), new PointF(centerX, centerY), new PointF(right, centerY), new PointF(right, bottom)});
        polygons.add(new PointF[]{new PointF(x20, y20), new PointF(x20, y80), new PointF(x80, y80), new PointF(x80, y20)});
        group = new GroupLayout(polygons);
        // Pairs polygon index 4, the overlay square, with the heart drawable. The index matches
        // the select call that follows.
        group.masks.add(new MaskEntry(4, R.drawable.mask_heart));
        group.select(4);
        polygons = PolygonListCopier.commit(layouts, group);

        // Five diamonds, each with a half-extent of a quarter of the frame: one centred on the
        // frame and one centred on each quarter point, such as (x25, y25). They meet at their tips
        // and leave triangular gaps along the edges and at the corners, so unlike the other blocks
        // they do not fill the frame.
        polygons.add(new PointF[]{new PointF(centerX, y25), new PointF(x25, centerY), new PointF(centerX, y75), new PointF(x75, centerY)});
        polygons.add(new PointF[]{new PointF(x25, top), new PointF(left, y25), new PointF(x25, centerY), new PointF(centerX, y25)});
        polygons.add(new PointF[]{new PointF(x75, top), new PointF(centerX, y25), new PointF(x75, centerY), new PointF(right, y25)});
        polygons.add(new PointF[]{new PointF(x25, centerY), new PointF(left, y75), new PointF(x25, bottom), new PointF(centerX, y75)});
        polygons.add(new PointF[]{new PointF(x75, centerY), new PointF(centerX, y75), new PointF(x75, bottom), new PointF(right, y75)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // The geometry of the fourth block again, with the circle drawable attached to the centre
        // square at index 4.
        polygons.add(new PointF[]{new PointF(left, centerY), new PointF(centerX, centerY), new PointF(centerX, top), new PointF(left, top)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(centerX, bottom), new PointF(centerX, centerY), new PointF(left, centerY)});
        polygons.add(new PointF[]{new PointF(centerX, centerY), new PointF(right, centerY), new PointF(right, top), new PointF(centerX, top)});
        polygons.add(new PointF[]{new PointF(centerX, bottom), new PointF(centerX, centerY), new PointF(right, centerY), new PointF(right, bottom)});
        polygons.add(new PointF[]{new PointF(x25, y25), new PointF(x25, y75), new PointF(x75, y75), new PointF(x75, y25)});
        group = new GroupLayout(polygons);
        group.masks.add(new MaskEntry(4, R.drawable.mask_circle));
        group.select(4);
        polygons = PolygonListCopier.commit(layouts, group);

        // Three bands split at y33 and y67. The bottom band is divided at x33 and the top band at
        // x67, while the middle band spans the full width.
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y67), new PointF(x33, y67), new PointF(x33, bottom)});
        polygons.add(new PointF[]{new PointF(right, bottom), new PointF(right, y67), new PointF(x33, y67), new PointF(x33, bottom)});
        polygons.add(new PointF[]{new PointF(left, y33), new PointF(right, y33), new PointF(right, y67), new PointF(left, y67)});
        polygons.add(new PointF[]{new PointF(left, y33), new PointF(left, top), new PointF(x67, top), new PointF(x67, y33)});
        polygons.add(new PointF[]{new PointF(x67, top), new PointF(right, top), new PointF(right, y33), new PointF(x67, y33)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // Mirror of the previous block: the bottom band is divided at x67 and the top band at x33.
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y67), new PointF(x67, y67), new PointF(x67, bottom)});
        polygons.add(new PointF[]{new PointF(right, bottom), new PointF(right, y67), new PointF(x67, y67), new PointF(x67, bottom)});
        polygons.add(new PointF[]{new PointF(left, y33), new PointF(right, y33), new PointF(right, y67), new PointF(left, y67)});
        polygons.add(new PointF[]{new PointF(left, y33), new PointF(left, top), new PointF(x33, top), new PointF(x33, y33)});
        polygons.add(new PointF[]{new PointF(x33, top), new PointF(right, top), new PointF(right, y33), new PointF(x33, y33)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // A left column to x33 is split at centerY. The rest has a tall piece from top to y67 and
        // a bottom row divided at x67.
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(x33, bottom), new PointF(x33, centerY), new PointF(left, centerY)});
        polygons.add(new PointF[]{new PointF(left, top), new PointF(left, centerY), new PointF(x33, centerY), new PointF(x33, top)});
        polygons.add(new PointF[]{new PointF(right, y67), new PointF(right, top), new PointF(x33, top), new PointF(x33, y67)});
        polygons.add(new PointF[]{new PointF(x33, bottom), new PointF(x33, y67), new PointF(x67, y67), new PointF(x67, bottom)});
        polygons.add(new PointF[]{new PointF(right, bottom), new PointF(right, y67), new PointF(x67, y67), new PointF(x67, bottom)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // As the previous block, but the left column is split at y33 instead of centerY, giving a
        // one-third top cell and a two-thirds bottom cell.
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(x33, bottom), new PointF(x33, y33), new PointF(left, y33)});
        polygons.add(new PointF[]{new PointF(left, top), new PointF(left, y33), new PointF(x33, y33), new PointF(x33, top)});
        polygons.add(new PointF[]{new PointF(right, y67), new PointF(right, top), new PointF(x33, top), new PointF(x33, y67)});
        polygons.add(new PointF[]{new PointF(x33, bottom), new PointF(x33, y67), new PointF(x67, y67), new PointF(x67, bottom)});
        polygons.add(new PointF[]{new PointF(right, bottom), new PointF(right, y67), new PointF(x67, y67), new PointF(x67, bottom)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // A wide left piece runs from x58 down to y33, with two cells stacked beside it at y67.
        // The top strip above y33 is divided at x42, so its split does not line up with the one
        // below.
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(x58, bottom), new PointF(x58, y33), new PointF(left, y33)});
        polygons.add(new PointF[]{new PointF(x58, bottom), new PointF(right, bottom), new PointF(right, y67), new PointF(x58, y67)});
        polygons.add(new PointF[]{new PointF(right, y33), new PointF(x58, y33), new PointF(x58, y67), new PointF(right, y67)});
        polygons.add(new PointF[]{new PointF(right, top), new PointF(x42, top), new PointF(x42, y33), new PointF(right, y33)});
        polygons.add(new PointF[]{new PointF(left, top), new PointF(x42, top), new PointF(x42, y33), new PointF(left, y33)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // A full-height left column to x33; the remaining two thirds form a 2×2 grid split at x67
        // and centerY.
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(x33, bottom), new PointF(x33, top), new PointF(left, top)});
        polygons.add(new PointF[]{new PointF(x67, top), new PointF(x33, top), new PointF(x33, centerY), new PointF(x67, centerY)});
        polygons.add(new PointF[]{new PointF(right, top), new PointF(x67, top), new PointF(x67, centerY), new PointF(right, centerY)});
        polygons.add(new PointF[]{new PointF(x67, bottom), new PointF(x67, centerY), new PointF(x33, centerY), new PointF(x33, bottom)});
        polygons.add(new PointF[]{new PointF(right, bottom), new PointF(right, centerY), new PointF(x67, centerY), new PointF(x67, bottom)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // A top row of three cells split at x33 and x67, down to y42. Below it the space is
        // divided at x67, giving a wide left cell and a narrow right one.
        polygons.add(new PointF[]{new PointF(left, top), new PointF(left, y42), new PointF(x33, y42), new PointF(x33, top)});
        polygons.add(new PointF[]{new PointF(x67, top), new PointF(x67, y42), new PointF(x33, y42), new PointF(x33, top)});
        polygons.add(new PointF[]{new PointF(right, top), new PointF(x67, top), new PointF(x67, y42), new PointF(right, y42)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(x67, bottom), new PointF(x67, y42), new PointF(left, y42)});
        polygons.add(new PointF[]{new PointF(right, bottom), new PointF(right, y42), new PointF(x67, y42), new PointF(x67, bottom)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // A full-height left piece to x58; the right column holds four cells stacked at y25,
        // centerY and y75.
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, top), new PointF(x58, top), new PointF(x58, bottom)});
        polygons.add(new PointF[]{new PointF(right, top), new PointF(x58, top), new PointF(x58, y25), new PointF(right, y25)});
        polygons.add(new PointF[]{new PointF(x58, y25), new PointF(x58, centerY), new PointF(right, centerY), new PointF(right, y25)});
        polygons.add(new PointF[]{new PointF(x58, centerY), new PointF(x58, y75), new PointF(right, y75), new PointF(right, centerY)});
        polygons.add(new PointF[]{new PointF(right, bottom), new PointF(right, y75), new PointF(x58, y75), new PointF(x58, bottom)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // A full-width band down to y33, then two rows split at y67, each divided at centerX.
        polygons.add(new PointF[]{new PointF(left, y33), new PointF(left, top), new PointF(right, top), new PointF(right, y33)});
        polygons.add(new PointF[]{new PointF(left, y33), new PointF(left, y67), new PointF(centerX, y67), new PointF(centerX, y33)});
        polygons.add(new PointF[]{new PointF(centerX, y67), new PointF(right, y67), new PointF(right, y33), new PointF(centerX, y33)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(centerX, bottom), new PointF(centerX, y67), new PointF(left, y67)});
        polygons.add(new PointF[]{new PointF(centerX, bottom), new PointF(right, bottom), new PointF(right, y67), new PointF(centerX, y67)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // Two rows of halves above y67, split at y33, over a full-width bottom band.
        polygons.add(new PointF[]{new PointF(left, top), new PointF(left, y33), new PointF(centerX, y33), new PointF(centerX, top)});
        polygons.add(new PointF[]{new PointF(centerX, y33), new PointF(right, y33), new PointF(right, top), new PointF(centerX, top)});
        polygons.add(new PointF[]{new PointF(left, y67), new PointF(centerX, y67), new PointF(centerX, y33), new PointF(left, y33)});
        polygons.add(new PointF[]{new PointF(centerX, y67), new PointF(right, y67), new PointF(right, y33), new PointF(centerX, y33)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y67), new PointF(right, y67), new PointF(right, bottom)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // A top band split at x58, a middle band split at x42 and a full-width bottom band. The
        // two offset splits stagger the columns.
        polygons.add(new PointF[]{new PointF(left, y67), new PointF(x42, y67), new PointF(x42, y33), new PointF(left, y33)});
        polygons.add(new PointF[]{new PointF(x42, y67), new PointF(right, y67), new PointF(right, y33), new PointF(x42, y33)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y67), new PointF(right, y67), new PointF(right, bottom)});
        polygons.add(new PointF[]{new PointF(left, y33), new PointF(left, top), new PointF(x58, top), new PointF(x58, y33)});
        polygons.add(new PointF[]{new PointF(right, y33), new PointF(right, top), new PointF(x58, top), new PointF(x58, y33)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // The same three bands reordered: the top is split at x58, the middle spans the width and
        // the bottom is split at x42.
        polygons.add(new PointF[]{new PointF(left, y33), new PointF(left, top), new PointF(x58, top), new PointF(x58, y33)});
        polygons.add(new PointF[]{new PointF(right, y33), new PointF(right, top), new PointF(x58, top), new PointF(x58, y33)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y67), new PointF(x42, y67), new PointF(x42, bottom)});
        polygons.add(new PointF[]{new PointF(x42, y67), new PointF(right, y67), new PointF(right, bottom), new PointF(x42, bottom)});
        polygons.add(new PointF[]{new PointF(left, y67), new PointF(left, y33), new PointF(right, y33), new PointF(right, y67)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // Halves in the top and bottom bands with a full-width middle band; every split is at
        // centerX.
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y67), new PointF(centerX, y67), new PointF(centerX, bottom)});
        polygons.add(new PointF[]{new PointF(right, bottom), new PointF(right, y67), new PointF(centerX, y67), new PointF(centerX, bottom)});
        polygons.add(new PointF[]{new PointF(left, y33), new PointF(right, y33), new PointF(right, y67), new PointF(left, y67)});
        polygons.add(new PointF[]{new PointF(left, y33), new PointF(left, top), new PointF(centerX, top), new PointF(centerX, y33)});
        polygons.add(new PointF[]{new PointF(centerX, top), new PointF(right, top), new PointF(right, y33), new PointF(centerX, y33)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // Four skewed corner pieces and a tilted centre piece. Several fractions, such as 0.9 and
        // 0.1, are written inline rather than taken from the named values.
        polygons.add(new PointF[]{new PointF(left, top), new PointF(x20, top),
                new PointF(x40, y10), new PointF(left, y80)});
        polygons.add(new PointF[]{new PointF(x20, top), new PointF(right, top), new PointF(right, y20),
                new PointF(w * 0.9F, y40)});
        polygons.add(new PointF[]{new PointF(right, y20), new PointF(right, bottom), new PointF(x80, bottom),
                new PointF(x60, h * 0.9F)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y80), new PointF(0.1F * w, y60),
                new PointF(x80, bottom)});
        // The tilted centre quadrilateral uses its own vertices, such as (0.39w, 0.11h), which
        // differ from the corner pieces' inner points, such as (x40, y10). The centre therefore
        // does not share edges with its neighbours.
        polygons.add(new PointF[]{new PointF(0.39F * w, h * 0.11F), new PointF(0.89F * w, 0.39F * h),
                new PointF(0.61F * w, 0.89F * h), new PointF(w * 0.11F, 0.61F * h)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // Five pieces fan out from the frame centre: two triangles from the top and left edges,
        // two quadrilaterals that also share (x75, y75), and a bottom-right triangle.
        polygons.add(new PointF[]{new PointF(left, top), new PointF(right, top), new PointF(centerX, centerY)});
        polygons.add(new PointF[]{new PointF(left, top), new PointF(left, bottom), new PointF(centerX, centerY)});
        polygons.add(new PointF[]{new PointF(right, top), new PointF(right, centerY), new PointF(x75, y75),
                new PointF(centerX, centerY)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(centerX, centerY), new PointF(x75, y75), new PointF(centerX, bottom)});
        polygons.add(new PointF[]{new PointF(right, bottom), new PointF(right, centerY), new PointF(centerX, bottom)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // Every piece has a vertex at (x60, y40), so the five meet at one off-centre point. The
        // third piece is a thin triangle on the right edge between y10 and y60.
        polygons.add(new PointF[]{new PointF(left, top), new PointF(x55, top), new PointF(x60, y40),
                new PointF(left, y55)});
        polygons.add(new PointF[]{new PointF(x55, top), new PointF(right, top), new PointF(right, y10),
                new PointF(x60, y40)});
        polygons.add(new PointF[]{new PointF(right, y10), new PointF(right, y60), new PointF(x60, y40)});
        polygons.add(new PointF[]{new PointF(right, y60), new PointF(right, bottom), new PointF(x62, bottom),
                new PointF(x60, y40)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y55), new PointF(x60, y40), new PointF(x62, bottom)});
        polygons = PolygonListCopier.commit(polygons, layouts);

        // Four quadrilaterals meet at the frame centre, with their outer splits offset to x40,
        // y40, x60 and y60 so they turn like a pinwheel. The fifth is the centre square from x25
        // to x75, laid over them.
        polygons.add(new PointF[]{new PointF(left, top), new PointF(x40, top), new PointF(centerX, centerY),
                new PointF(left, y60)});
        polygons.add(new PointF[]{new PointF(x40, top), new PointF(right, top), new PointF(right, y40), new PointF(centerX, centerY)});
        polygons.add(new PointF[]{new PointF(right, bottom), new PointF(x60, bottom), new PointF(centerX, centerY), new PointF(right, y40)});
        polygons.add(new PointF[]{new PointF(left, bottom), new PointF(left, y60), new PointF(centerX, centerY), new PointF(x60, bottom)});
        polygons.add(new PointF[]{new PointF(x25, y25), new PointF(x75, y25), new PointF(x75, y75),
                new PointF(x25, y75)});
        // The same group steps as the earlier overlay blocks: the circle mask and the overlay
        // index both refer to the square at index 4.
        group = new GroupLayout(polygons);
        group.masks.add(new MaskEntry(4, R.drawable.mask_circle));
        group.select(4);
        // As the last block, it adds its group straight to layouts. It does not reassign polygons,
        // since no later block needs a fresh list.
        layouts.add(group);
    }
}
