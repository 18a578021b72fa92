/*
 * Builds fifteen collage layout variants from a width i and a height i2. Each variant has six
 * polygons whose vertices are fixed fractions of i and i2, and together they fill the rectangle
 * from (0,0) to (i,i2) without overlap. All the work happens in the constructor, which fills one
 * working list of PointF arrays at a time. Each finished list goes to PolygonListCopier.commit
 * together with the inherited layouts list, and the next variant is built into whatever list that
 * call returns. The last variant skips commit: it is wrapped in a GroupLayout and appended to
 * layouts directly.
 */
package app.collage.config;

import android.graphics.PointF;

import util.PolygonListCopier;

import java.util.ArrayList;

/**
 * Declares no fields or methods of its own beyond the constructor. Its whole result lives in the
 * layouts list it inherits from BaseLayout, so a SubdivisionGrid's content is fixed once
 * construction returns, given i and i2.
 */
public final class SubdivisionGrid
        extends BaseLayout {
    // Each block of polygons is one layout variant; coordinates are fractions of the given width and height.
    public SubdivisionGrid(int i, int i2) {
        super();
        // This assignment runs after super(), so layouts starts empty here no matter what the base
        // constructor left in it. Every variant below is appended in order, so a variant's index
        // in layouts is its position in this constructor.
        this.layouts = new ArrayList();
        // Raw working list that holds one PointF[] per polygon. Every point is (float) i or
        // (float) i2 times a fraction, so i = 300 and i2 = 600 turn (0.3333333, 0.6666667) into
        // about (100, 400). Neither size is checked: a 0 collapses every polygon to zero width or
        // height, and a negative value flips the signs of the coordinates. The int-to-float cast
        // is exact only up to 16777216.
        ArrayList alphabeta = new ArrayList();
        // First variant. The column from x 0 to 1/3 is split in y at 2/3, giving this cell and the
        // next one. The remaining width from x 1/3 to 1 holds three y bands, and the band from 2/3
        // to 1 is split again at x 2/3.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.0f),
                new PointF((float) i * 0.0f, (float) i2 * 0.0f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 1.0f),
                new PointF((float) i * 0.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.3333333f, (float) i2 * 1.0f)
        });
        // This cell's left edge is at 0.3333333 and its right edge at 0.6666667. Both numbers are
        // the same float literals that the neighbouring cells use, so shared edges come out
        // bit-identical and no hairline gap or overlap appears from rounding.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.3333333f, (float) i2 * 1.0f),
                new PointF((float) i * 0.6666667f, (float) i2 * 1.0f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.6666667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.6666667f, (float) i2 * 1.0f),
                new PointF((float) i * 1.0f, (float) i2 * 1.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.6666667f)
        });
        // Middle band, x 1/3 to 1 and y 1/3 to 2/3. With i = 300 and i2 = 600 it spans about x 100
        // to 300 and y 200 to 400.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.3333333f, (float) i2 * 0.3333333f),
                new PointF((float) i * 1.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 1.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.6666667f)
        });
        // The vertices run from (1, 1/3) round to (1/3, 1/3), not from the origin corner as in the
        // first cell. Vertex order varies between polygons throughout the constructor.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 1.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 1.0f, (float) i2 * 0.0f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.0f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.3333333f)
        });
        // The finished variant goes to PolygonListCopier.commit with layouts, and the next
        // variant is built into the list that call returns. The seventh add below therefore starts
        // the second variant only if that returned list does not still hold these six.
        alphabeta = PolygonListCopier.commit(alphabeta, this.layouts);
        // Second variant: three full-width y bands, each split in x. The band from 2/3 to 1 splits
        // at 2/3, the middle band at 1/2, and the band from 0 to 1/3 at 1/3. The outer band is
        // added first and the band nearest y 0 last.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 1.0f),
                new PointF((float) i * 0.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.6666667f, (float) i2 * 1.0f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.6666667f, (float) i2 * 1.0f),
                new PointF((float) i * 1.0f, (float) i2 * 1.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.6666667f)
        });
        // The split at x 0.5 makes the two middle cells equal. With i = 300 each is 150 wide and
        // i2/3 tall.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.5f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.5f, (float) i2 * 0.6666667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.5f, (float) i2 * 0.3333333f),
                new PointF((float) i * 1.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 1.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.5f, (float) i2 * 0.6666667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.0f, (float) i2 * 0.0f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.0f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.3333333f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 1.0f, (float) i2 * 0.0f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.0f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.3333333f),
                new PointF((float) i * 1.0f, (float) i2 * 0.3333333f)
        });
        alphabeta = PolygonListCopier.commit(alphabeta, this.layouts);
        // Third variant. The band from y 2/3 to 1 now splits at x 1/3 instead of 2/3, the middle
        // band still splits at 1/2, and the last two polygons repeat the first variant's y 0 to
        // 1/3 band.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 1.0f),
                new PointF((float) i * 0.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.3333333f, (float) i2 * 1.0f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.3333333f, (float) i2 * 1.0f),
                new PointF((float) i * 1.0f, (float) i2 * 1.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.6666667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.5f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.5f, (float) i2 * 0.6666667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.5f, (float) i2 * 0.3333333f),
                new PointF((float) i * 1.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 1.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.5f, (float) i2 * 0.6666667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.0f, (float) i2 * 0.0f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.0f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.3333333f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 1.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 1.0f, (float) i2 * 0.0f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.0f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.3333333f)
        });
        alphabeta = PolygonListCopier.commit(alphabeta, this.layouts);
        // Fourth variant: all three y bands split at x 1/3. The result is two columns of widths
        // i/3 and 2i/3, crossed by horizontal edges at y 1/3 and 2/3.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 1.0f),
                new PointF((float) i * 0.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.3333333f, (float) i2 * 1.0f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.3333333f, (float) i2 * 1.0f),
                new PointF((float) i * 1.0f, (float) i2 * 1.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.6666667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.6666667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.3333333f, (float) i2 * 0.3333333f),
                new PointF((float) i * 1.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 1.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.6666667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.0f, (float) i2 * 0.0f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.0f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.3333333f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 1.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 1.0f, (float) i2 * 0.0f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.0f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.3333333f)
        });
        alphabeta = PolygonListCopier.commit(alphabeta, this.layouts);
        // Fifth variant: all three bands split at x 1/2, giving six equal cells. With i = 300 and
        // i2 = 600 each cell is 150 by 200.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 1.0f),
                new PointF((float) i * 0.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.5f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.5f, (float) i2 * 1.0f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.5f, (float) i2 * 1.0f),
                new PointF((float) i * 1.0f, (float) i2 * 1.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.5f, (float) i2 * 0.6666667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.5f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.5f, (float) i2 * 0.6666667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.5f, (float) i2 * 0.3333333f),
                new PointF((float) i * 1.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 1.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.5f, (float) i2 * 0.6666667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.0f, (float) i2 * 0.0f),
                new PointF((float) i * 0.5f, (float) i2 * 0.0f),
                new PointF((float) i * 0.5f, (float) i2 * 0.3333333f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 1.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 1.0f, (float) i2 * 0.0f),
                new PointF((float) i * 0.5f, (float) i2 * 0.0f),
                new PointF((float) i * 0.5f, (float) i2 * 0.3333333f)
        });
        alphabeta = PolygonListCopier.commit(alphabeta, this.layouts);
        // Sixth variant. The outer bands split at x 2/3 and the middle band at 1/3, so the
        // vertical edges are staggered from band to band.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 1.0f),
                new PointF((float) i * 0.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.6666667f, (float) i2 * 1.0f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.6666667f, (float) i2 * 1.0f),
                new PointF((float) i * 1.0f, (float) i2 * 1.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.6666667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.6666667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.3333333f, (float) i2 * 0.3333333f),
                new PointF((float) i * 1.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 1.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.6666667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.0f, (float) i2 * 0.0f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.0f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.3333333f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 1.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 1.0f, (float) i2 * 0.0f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.0f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.3333333f)
        });
        alphabeta = PolygonListCopier.commit(alphabeta, this.layouts);
        // Seventh variant, built around the split at x 1/2. The left half has two quarter-width
        // cells in y 0 to 1/3 above one tall cell. The right half has one tall cell above two
        // quarter-width cells in y 2/3 to 1. A 180-degree turn about the centre maps each cell
        // onto another cell: the first onto the last, the second onto the fifth, and the third
        // onto the fourth.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.25f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.25f, (float) i2 * 0.0f),
                new PointF((float) i * 0.0f, (float) i2 * 0.0f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.25f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.5f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.5f, (float) i2 * 0.0f),
                new PointF((float) i * 0.25f, (float) i2 * 0.0f)
        });
        // Right half from y 0 to 2/3. With i = 300 and i2 = 600 it covers x 150 to 300 and y 0 to
        // about 400.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 1.0f, (float) i2 * 0.0f),
                new PointF((float) i * 0.5f, (float) i2 * 0.0f),
                new PointF((float) i * 0.5f, (float) i2 * 0.6666667f),
                new PointF((float) i * 1.0f, (float) i2 * 0.6666667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 1.0f),
                new PointF((float) i * 0.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.5f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.5f, (float) i2 * 1.0f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.5f, (float) i2 * 1.0f),
                new PointF((float) i * 0.75f, (float) i2 * 1.0f),
                new PointF((float) i * 0.75f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.5f, (float) i2 * 0.6666667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.75f, (float) i2 * 1.0f),
                new PointF((float) i * 1.0f, (float) i2 * 1.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.75f, (float) i2 * 0.6666667f)
        });
        alphabeta = PolygonListCopier.commit(alphabeta, this.layouts);
        // Eighth variant. The column from x 0 to 1/3 is cut into three equal cells. The rest is
        // split in y at 0.4166667 into two cells on the y 0 side and one wide cell on the other.
        // With i2 = 600 that split lies at about 250.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.0f),
                new PointF((float) i * 0.0f, (float) i2 * 0.0f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.0f, (float) i2 * 0.3333333f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 1.0f),
                new PointF((float) i * 0.3333333f, (float) i2 * 1.0f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.0f, (float) i2 * 0.6666667f)
        });
        // The fourth and fifth cells both end at y 0.4166667, the same value at which the sixth
        // cell begins.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.3333333f, (float) i2 * 0.0f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.0f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.4166667f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.4166667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.6666667f, (float) i2 * 0.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.4166667f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.4166667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.3333333f, (float) i2 * 1.0f),
                new PointF((float) i * 1.0f, (float) i2 * 1.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.4166667f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.4166667f)
        });
        alphabeta = PolygonListCopier.commit(alphabeta, this.layouts);
        // Ninth variant: a 3 by 2 grid with columns at x 1/3 and 2/3 and rows split at y 1/2.
        // Cells are added column by column, but the order alternates: y 1/2 to 1 first in the
        // first and second columns, y 0 to 1/2 first in the third. With i = 300 and i2 = 600 every
        // cell is 100 by 300.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 1.0f),
                new PointF((float) i * 0.0f, (float) i2 * 0.5f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.5f),
                new PointF((float) i * 0.3333333f, (float) i2 * 1.0f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.5f),
                new PointF((float) i * 0.0f, (float) i2 * 0.0f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.0f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.5f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.3333333f, (float) i2 * 0.0f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.0f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.5f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.5f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.3333333f, (float) i2 * 1.0f),
                new PointF((float) i * 0.6666667f, (float) i2 * 1.0f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.5f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.5f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.6666667f, (float) i2 * 0.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.5f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.5f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 1.0f, (float) i2 * 0.5f),
                new PointF((float) i * 1.0f, (float) i2 * 1.0f),
                new PointF((float) i * 0.6666667f, (float) i2 * 1.0f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.5f)
        });
        alphabeta = PolygonListCopier.commit(alphabeta, this.layouts);
        // Tenth variant. Five small cells of i/3 by i2/3 ... 1/3 each run along the y 0 to 1/3
        // band and then down the x 2/3 to 1 column. The sixth polygon, added last, is one large
        // cell covering x 0 to 2/3 and y 1/3 to 1. With i = i2 = 300 the small cells are 100 by
        // 100 and the large one is 200 by 200.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.0f, (float) i2 * 0.0f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.0f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.3333333f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.3333333f, (float) i2 * 0.0f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.0f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.3333333f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.6666667f, (float) i2 * 0.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.3333333f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 1.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 1.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.3333333f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.6666667f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.6666667f, (float) i2 * 1.0f),
                new PointF((float) i * 1.0f, (float) i2 * 1.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.6666667f)
        });
        // The large cell's corner (2/3, 1/3) is shared with the small cells of the first band and
        // of the right column.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 1.0f),
                new PointF((float) i * 0.0f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.3333333f),
                new PointF((float) i * 0.6666667f, (float) i2 * 1.0f)
        });
        alphabeta = PolygonListCopier.commit(alphabeta, this.layouts);
        // Eleventh variant, split at x 2/3. The right part is a short cell from y 0 to 1/4 above a
        // tall cell from 1/4 to 1. The left part is four equal strips of height i2/4, and they are
        // not added in adjacent order: the first strip, then the two right cells, then the other
        // three strips. With i2 = 600 each strip is 150 tall.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.0f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.0f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.25f),
                new PointF((float) i * 0.0f, (float) i2 * 0.25f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.6666667f, (float) i2 * 0.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.25f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.25f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.6666667f, (float) i2 * 0.25f),
                new PointF((float) i * 0.6666667f, (float) i2 * 1.0f),
                new PointF((float) i * 1.0f, (float) i2 * 1.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.25f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.5f),
                new PointF((float) i * 0.0f, (float) i2 * 0.25f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.25f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.5f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.75f),
                new PointF((float) i * 0.0f, (float) i2 * 0.5f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.5f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.75f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 1.0f),
                new PointF((float) i * 0.0f, (float) i2 * 0.75f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.75f),
                new PointF((float) i * 0.6666667f, (float) i2 * 1.0f)
        });
        alphabeta = PolygonListCopier.commit(alphabeta, this.layouts);
        // Twelfth variant: full-width strips from y 0 to 1/4 and from 3/4 to 1, with a 2 by 2
        // block of cells split at x 1/2 between them. The add order is: first strip, left cell at
        // y 1/4, far strip, left cell at y 1/2, then the two right cells.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.25f),
                new PointF((float) i * 0.0f, (float) i2 * 0.25f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.5f),
                new PointF((float) i * 0.0f, (float) i2 * 0.25f),
                new PointF((float) i * 0.5f, (float) i2 * 0.25f),
                new PointF((float) i * 0.5f, (float) i2 * 0.5f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 1.0f),
                new PointF((float) i * 0.0f, (float) i2 * 0.75f),
                new PointF((float) i * 1.0f, (float) i2 * 0.75f),
                new PointF((float) i * 1.0f, (float) i2 * 1.0f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.75f),
                new PointF((float) i * 0.0f, (float) i2 * 0.5f),
                new PointF((float) i * 0.5f, (float) i2 * 0.5f),
                new PointF((float) i * 0.5f, (float) i2 * 0.75f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.5f, (float) i2 * 0.5f),
                new PointF((float) i * 0.5f, (float) i2 * 0.25f),
                new PointF((float) i * 1.0f, (float) i2 * 0.25f),
                new PointF((float) i * 1.0f, (float) i2 * 0.5f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.5f, (float) i2 * 0.75f),
                new PointF((float) i * 0.5f, (float) i2 * 0.5f),
                new PointF((float) i * 1.0f, (float) i2 * 0.5f),
                new PointF((float) i * 1.0f, (float) i2 * 0.75f)
        });
        alphabeta = PolygonListCopier.commit(alphabeta, this.layouts);
        // Thirteenth variant: a full-width strip from y 0 to 1/4, then a band from 1/4 to 2/3 cut
        // into thirds, then a band from 2/3 to 1 cut in half. Adds interleave the bands: the
        // thirds come at positions 1, 2 and 4 of the list and the halves at positions 3 and 5.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.25f),
                new PointF((float) i * 0.0f, (float) i2 * 0.25f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.0f, (float) i2 * 0.25f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.25f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.6666667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.3333333f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.25f),
                new PointF((float) i * 0.3333333f, (float) i2 * 0.25f)
        });
        // This half-width cell meets the middle band's x 1/3 and 2/3 edges only at y 2/3, so its x
        // 0.5 edge lines up with none of them.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 1.0f),
                new PointF((float) i * 0.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.5f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.5f, (float) i2 * 1.0f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.6666667f, (float) i2 * 0.6666667f),
                new PointF((float) i * 0.6666667f, (float) i2 * 0.25f),
                new PointF((float) i * 1.0f, (float) i2 * 0.25f),
                new PointF((float) i * 1.0f, (float) i2 * 0.6666667f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.5f, (float) i2 * 1.0f),
                new PointF((float) i * 0.5f, (float) i2 * 0.6666667f),
                new PointF((float) i * 1.0f, (float) i2 * 0.6666667f),
                new PointF((float) i * 1.0f, (float) i2 * 1.0f)
        });
        alphabeta = PolygonListCopier.commit(alphabeta, this.layouts);
        // Fourteenth variant, the only one with non-rectangular pieces. The polygons have 6, 6, 6,
        // 5, 6 and 10 vertices, so the PointF arrays do not all have four points. Five outer
        // pieces surround one central piece, which is added last.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.0f),
                new PointF((float) i * 0.5f, (float) i2 * 0.0f),
                new PointF((float) i * 0.5f, (float) i2 * 0.2f),
                new PointF((float) i * 0.4f, (float) i2 * 0.4f),
                new PointF((float) i * 0.2f, (float) i2 * 0.45f),
                new PointF((float) i * 0.0f, (float) i2 * 0.4f)
        });
        // Shares the edge from (0.5, 0) to (0.5, 0.2) with the previous piece. Its inner run (0.8,
        // 0.45) → (0.6, 0.4) → (0.5, 0.2) reappears in reverse order in the central polygon.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.5f, (float) i2 * 0.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.4f),
                new PointF((float) i * 0.8f, (float) i2 * 0.45f),
                new PointF((float) i * 0.6f, (float) i2 * 0.4f),
                new PointF((float) i * 0.5f, (float) i2 * 0.2f)
        });
        // Runs along x 1 from y 0.4 to 1. It borders the piece before it at (1, 0.4) to (0.8,
        // 0.45) and the next piece at (0.8, 1) to (0.7, 0.8).
        alphabeta.add(new PointF[] {
                new PointF((float) i * 1.0f, (float) i2 * 1.0f),
                new PointF((float) i * 0.8f, (float) i2 * 1.0f),
                new PointF((float) i * 0.7f, (float) i2 * 0.8f),
                new PointF((float) i * 0.65f, (float) i2 * 0.6f),
                new PointF((float) i * 0.8f, (float) i2 * 0.45f),
                new PointF((float) i * 1.0f, (float) i2 * 0.4f)
        });
        // Five-vertex piece on the y 1 edge, from x 0.2 to 0.8, with its inner apex at (0.5, 0.7).
        // With i = 400 and i2 = 800 that apex lands at (200, 560).
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.2f, (float) i2 * 1.0f),
                new PointF((float) i * 0.3f, (float) i2 * 0.8f),
                new PointF((float) i * 0.5f, (float) i2 * 0.7f),
                new PointF((float) i * 0.7f, (float) i2 * 0.8f),
                new PointF((float) i * 0.8f, (float) i2 * 1.0f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 1.0f),
                new PointF((float) i * 0.0f, (float) i2 * 0.4f),
                new PointF((float) i * 0.2f, (float) i2 * 0.45f),
                new PointF((float) i * 0.35f, (float) i2 * 0.6f),
                new PointF((float) i * 0.3f, (float) i2 * 0.8f),
                new PointF((float) i * 0.2f, (float) i2 * 1.0f)
        });
        // Central ten-vertex polygon. Each of its vertices appears with the same literals in one
        // or two outer pieces. For example, the first piece's run (0.5, 0.2) → (0.4, 0.4) → (0.2,
        // 0.45) is traced here in reverse, so the pieces meet exactly along every shared edge.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.5f, (float) i2 * 0.2f),
                new PointF((float) i * 0.6f, (float) i2 * 0.4f),
                new PointF((float) i * 0.8f, (float) i2 * 0.45f),
                new PointF((float) i * 0.65f, (float) i2 * 0.6f),
                new PointF((float) i * 0.7f, (float) i2 * 0.8f),
                new PointF((float) i * 0.5f, (float) i2 * 0.7f),
                new PointF((float) i * 0.3f, (float) i2 * 0.8f),
                new PointF((float) i * 0.35f, (float) i2 * 0.6f),
                new PointF((float) i * 0.2f, (float) i2 * 0.45f),
                new PointF((float) i * 0.4f, (float) i2 * 0.4f)
        });
        alphabeta = PolygonListCopier.commit(alphabeta, this.layouts);
        // Fifteenth variant: six quadrilaterals arranged like a 3 by 2 grid whose inner lines are
        // tilted. Four cells meet at each of two interior points, (0.25, 0.55) and (0.75, 0.45).
        // With i = 400 and i2 = 800 these are about (100, 440) and (300, 360).
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 0.0f),
                new PointF((float) i * 0.3f, (float) i2 * 0.0f),
                new PointF((float) i * 0.25f, (float) i2 * 0.55f),
                new PointF((float) i * 0.0f, (float) i2 * 0.5f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.0f, (float) i2 * 1.0f),
                new PointF((float) i * 0.0f, (float) i2 * 0.5f),
                new PointF((float) i * 0.25f, (float) i2 * 0.55f),
                new PointF((float) i * 0.2f, (float) i2 * 1.0f)
        });
        // The middle cell on the y 0 side widens from x 0.3 to 0.7 along y 0 toward x 0.25 to 0.75
        // at its far corners. Its far edge is the tilted line between the two interior points.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.3f, (float) i2 * 0.0f),
                new PointF((float) i * 0.7f, (float) i2 * 0.0f),
                new PointF((float) i * 0.75f, (float) i2 * 0.45f),
                new PointF((float) i * 0.25f, (float) i2 * 0.55f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.2f, (float) i2 * 1.0f),
                new PointF((float) i * 0.25f, (float) i2 * 0.55f),
                new PointF((float) i * 0.75f, (float) i2 * 0.45f),
                new PointF((float) i * 0.8f, (float) i2 * 1.0f)
        });
        alphabeta.add(new PointF[] {
                new PointF((float) i * 0.7f, (float) i2 * 0.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.0f),
                new PointF((float) i * 1.0f, (float) i2 * 0.5f),
                new PointF((float) i * 0.75f, (float) i2 * 0.45f)
        });
        // The last piece closes the corner at (1, 1). It shares (0.75, 0.45) to (1, 0.5) with the
        // cell before it and (0.8, 1) to (0.75, 0.45) with the fourth cell.
        alphabeta.add(new PointF[] {
                new PointF((float) i * 1.0f, (float) i2 * 1.0f),
                new PointF((float) i * 0.8f, (float) i2 * 1.0f),
                new PointF((float) i * 0.75f, (float) i2 * 0.45f),
                new PointF((float) i * 1.0f, (float) i2 * 0.5f)
        });
        // The last variant is wrapped in a GroupLayout and added to layouts directly, without a
        // PolygonListCopier.commit call. After this line layouts holds all fifteen variants, indexed
        // 0 to 14 in the order they were built.
        this.layouts.add(new GroupLayout(alphabeta));
    }
}
