/*
 * Builds, from a pixel width and height, a fixed sequence of 25 collage layouts. Each layout is a
 * list of four polygons given as PointF corner arrays, with corners placed at fixed fractions of
 * the canvas. The constructor fills one polygon list at a time and passes it, with this.layouts,
 * to PolygonListCopier.commit; the list that call returns is the one filled next, so layout order
 * follows the order of these calls. The twenty-fourth list is wrapped in a GroupLayout, given four
 * mask drawable entries and three select calls before it is committed, and the last list is
 * wrapped in a GroupLayout and appended to this.layouts directly. All points are computed once,
 * from the width and height passed in.
 */
package app.collage.config;

import android.graphics.PointF;

import util.PolygonListCopier;

import java.util.ArrayList;

import ru.quavilio.collage_photo_editor.R;

/**
 * Extends BaseLayout and fills its inherited layouts field inside the constructor; no other
 * members are declared here.
 */
public final class ComplexMaskLayout extends BaseLayout {
    // Cell polygons of every layout, given as fractions of the width and height.
    public ComplexMaskLayout(int width, int height) {
        // this.layouts gets a fresh list before any commit call, because every commit below
        // receives this list and the final add appends to it.
        this.layouts = new ArrayList();
        ArrayList cells1 = new ArrayList();
        // Converting to float once makes every product below float arithmetic; with an int width
        // of 1080, 0.25f * w gives 270.0.
        float w = width;
        float h = height;
        // left and top are w * 0 and h * 0, so they are 0 for any int size passed in; right and
        // bottom equal the full width and height.
        float left = w * 0.0f;
        float centerY = h * 0.5f;
        float centerX = 0.5f * w;
        float top = 0.0f * h;
        float bottom = h * 1.0f;
        float right = 1.0f * w;
        // Layout 1 is a 2x2 grid split at centerX and centerY; at 1080x1920 the top-left cell runs
        // from (0,0) to (540,960). Neighbouring cells reuse the same variables for shared corners,
        // so their edges coincide exactly rather than differing by float rounding.
        cells1.add(new PointF[]{new PointF(left, centerY), new PointF(centerX, centerY), new PointF(centerX, top), new PointF(left, top)});
        cells1.add(new PointF[]{new PointF(left, bottom), new PointF(centerX, bottom), new PointF(centerX, centerY), new PointF(left, centerY)});
        cells1.add(new PointF[]{new PointF(centerX, centerY), new PointF(right, centerY), new PointF(right, top), new PointF(centerX, top)});
        cells1.add(new PointF[]{new PointF(centerX, bottom), new PointF(centerX, centerY), new PointF(right, centerY), new PointF(right, bottom)});
        // commit receives the finished list together with this.layouts, and the list it returns is
        // the one filled next, so cells added after this line belong to layout 2, not layout 1.
        ArrayList cells2 = PolygonListCopier.commit(cells1, this.layouts);
        float quarterX = w * 0.25f;
        // Layout 2 is four full-height strips with edges at 0, 0.25w, 0.5w, 0.75w and w; at w=1080
        // each strip is 270 wide.
        cells2.add(new PointF[]{new PointF(left, bottom), new PointF(quarterX, bottom), new PointF(quarterX, top), new PointF(left, top)});
        cells2.add(new PointF[]{new PointF(quarterX, bottom), new PointF(centerX, bottom), new PointF(centerX, top), new PointF(quarterX, top)});
        float threeQuartersX = w * 0.75f;
        cells2.add(new PointF[]{new PointF(centerX, bottom), new PointF(threeQuartersX, bottom), new PointF(threeQuartersX, top), new PointF(centerX, top)});
        cells2.add(new PointF[]{new PointF(threeQuartersX, bottom), new PointF(right, bottom), new PointF(right, top), new PointF(threeQuartersX, top)});
        ArrayList cells3 = PolygonListCopier.commit(cells2, this.layouts);
        float thirdY = h * 0.3333333f;
        float thirdX = 0.3333333f * w;
        // Layout 3 is four quadrilaterals that meet at the canvas centre, each also touching a
        // point one third or two thirds along an edge, which gives a pinwheel; at 900x1500, thirdX
        // is about 300 and thirdY about 500.
        cells3.add(new PointF[]{new PointF(0.0f, bottom), new PointF(left, thirdY), new PointF(centerX, centerY), new PointF(thirdX, bottom)});
        float twoThirdsY = h * 0.6666667f;
        cells3.add(new PointF[]{new PointF(thirdX, bottom), new PointF(right, bottom), new PointF(right, twoThirdsY), new PointF(centerX, centerY)});
        float twoThirdsX = 0.6666667f * w;
        cells3.add(new PointF[]{new PointF(centerX, centerY), new PointF(twoThirdsX, top), new PointF(left, top), new PointF(left, thirdY)});
        cells3.add(new PointF[]{new PointF(twoThirdsX, top), new PointF(right, top), new PointF(right, h * 0.66667f), new PointF(centerX, centerY)});
        ArrayList cells4 = PolygonListCopier.commit(cells3, this.layouts);
        // Layout 4 offsets the two inner corners slightly from the centre, to (0.5111w, 0.5333h)
        // and (0.4889w, 0.4667h); at 900x1500 these are about (460, 800) and (440, 700), so the
        // middle boundary has a short slanted step rather than one crossing point.
        float kinkX1 = 0.5111083f * w;
        float kinkY1 = h * 0.5333334f;
        cells4.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoThirdsY), new PointF(kinkX1, kinkY1), new PointF(twoThirdsX, bottom)});
        cells4.add(new PointF[]{new PointF(kinkX1, kinkY1), new PointF(thirdX, top), new PointF(left, top), new PointF(left, twoThirdsY)});
        float kinkX2 = 0.4888892f * w;
        float kinkY2 = h * 0.4666667f;
        cells4.add(new PointF[]{new PointF(twoThirdsX, bottom), new PointF(right, bottom), new PointF(right, thirdY), new PointF(kinkX2, kinkY2)});
        cells4.add(new PointF[]{new PointF(right, top), new PointF(thirdX, top), new PointF(kinkX2, kinkY2), new PointF(right, thirdY)});
        ArrayList cells5 = PolygonListCopier.commit(cells4, this.layouts);
        // Layout 5 has a left quadrilateral whose right edge slants from thirdX at the top to
        // twoThirdsX at the bottom, and three right-hand cells separated by a step through
        // (0.4444w, thirdY) and (0.5556w, twoThirdsY).
        cells5.add(new PointF[]{new PointF(left, bottom), new PointF(left, top), new PointF(thirdX, top), new PointF(twoThirdsX, bottom)});
        float notchX1 = 0.5555558f * w;
        cells5.add(new PointF[]{new PointF(twoThirdsX, bottom), new PointF(right, bottom), new PointF(right, twoThirdsY), new PointF(notchX1, twoThirdsY)});
        float notchX2 = 0.4444417f * w;
        cells5.add(new PointF[]{new PointF(right, twoThirdsY), new PointF(right, thirdY), new PointF(notchX2, thirdY), new PointF(notchX1, twoThirdsY)});
        cells5.add(new PointF[]{new PointF(right, top), new PointF(thirdX, top), new PointF(notchX2, thirdY), new PointF(right, thirdY)});
        ArrayList cells6 = PolygonListCopier.commit(cells5, this.layouts);
        float fiveEighthsY = 0.625f * h;
        float threeEighthsX = w * 0.375f;
        // Layout 6 has bottom-left and top-right rectangles of 3/8 by 3/8, plus two pentagons
        // sharing the diagonal from (0.375w, 0.625h) to (0.625w, 0.375h); at 800x800 that diagonal
        // runs from (300, 500) to (500, 300).
        cells6.add(new PointF[]{new PointF(left, bottom), new PointF(left, fiveEighthsY), new PointF(threeEighthsX, fiveEighthsY), new PointF(threeEighthsX, bottom)});
        float fiveEighthsX = w * 0.625f;
        float threeEighthsY = h * 0.375f;
        cells6.add(new PointF[]{new PointF(right, top), new PointF(fiveEighthsX, top), new PointF(fiveEighthsX, threeEighthsY), new PointF(right, threeEighthsY)});
        cells6.add(new PointF[]{new PointF(left, top), new PointF(left, fiveEighthsY), new PointF(threeEighthsX, fiveEighthsY), new PointF(fiveEighthsX, threeEighthsY), new PointF(fiveEighthsX, top)});
        cells6.add(new PointF[]{new PointF(right, threeEighthsY), new PointF(fiveEighthsX, threeEighthsY), new PointF(threeEighthsX, fiveEighthsY), new PointF(threeEighthsX, bottom), new PointF(right, bottom)});
        ArrayList cells7 = PolygonListCopier.commit(cells6, this.layouts);
        // Layout 7 mirrors layout 6: the corner rectangles sit top-left and bottom-right, and the
        // pentagons share the diagonal from (0.375w, 0.375h) to (0.625w, 0.625h).
        cells7.add(new PointF[]{new PointF(left, threeEighthsY), new PointF(left, top), new PointF(threeEighthsX, top), new PointF(threeEighthsX, threeEighthsY)});
        cells7.add(new PointF[]{new PointF(right, bottom), new PointF(fiveEighthsX, bottom), new PointF(fiveEighthsX, fiveEighthsY), new PointF(right, fiveEighthsY)});
        cells7.add(new PointF[]{new PointF(left, bottom), new PointF(left, threeEighthsY), new PointF(threeEighthsX, threeEighthsY), new PointF(fiveEighthsX, fiveEighthsY), new PointF(fiveEighthsX, bottom)});
        cells7.add(new PointF[]{new PointF(right, top), new PointF(right, fiveEighthsY), new PointF(fiveEighthsX, fiveEighthsY), new PointF(threeEighthsX, threeEighthsY), new PointF(threeEighthsX, top)});
        ArrayList cells8 = PolygonListCopier.commit(cells7, this.layouts);
        // Layout 8 is two columns split at centerX; the left column breaks at one third of the
        // height and the right column at two thirds.
        cells8.add(new PointF[]{new PointF(left, thirdY), new PointF(centerX, thirdY), new PointF(centerX, top), new PointF(left, top)});
        cells8.add(new PointF[]{new PointF(left, bottom), new PointF(centerX, bottom), new PointF(centerX, thirdY), new PointF(left, thirdY)});
        cells8.add(new PointF[]{new PointF(centerX, bottom), new PointF(right, bottom), new PointF(right, twoThirdsY), new PointF(centerX, twoThirdsY)});
        cells8.add(new PointF[]{new PointF(right, twoThirdsY), new PointF(right, top), new PointF(centerX, top), new PointF(centerX, twoThirdsY)});
        ArrayList cells9 = PolygonListCopier.commit(cells8, this.layouts);
        float stepX = 0.5416667f * w;
        float stepY = 0.4583333f * h;
        // In layout 9 the rows meet at stepY (0.4583h), the lower pair splits at 0.5417w and the
        // upper pair at 0.4167w, so the vertical seams are offset; at 1200 wide they sit at 650
        // and 500.
        cells9.add(new PointF[]{new PointF(left, bottom), new PointF(stepX, bottom), new PointF(stepX, stepY), new PointF(left, stepY)});
        cells9.add(new PointF[]{new PointF(stepX, bottom), new PointF(right, bottom), new PointF(right, stepY), new PointF(stepX, stepY)});
        float fiveTwelfthsX = 0.4166667f * w;
        cells9.add(new PointF[]{new PointF(left, stepY), new PointF(left, top), new PointF(fiveTwelfthsX, top), new PointF(fiveTwelfthsX, stepY)});
        cells9.add(new PointF[]{new PointF(right, stepY), new PointF(right, top), new PointF(fiveTwelfthsX, top), new PointF(fiveTwelfthsX, stepY)});
        ArrayList cells10 = PolygonListCopier.commit(cells9, this.layouts);
        float sevenTwelfthsY = 0.5833333f * h;
        // Layout 10 is a full-width top band down to 7/12 of the height above three equal columns;
        // at h=1200 the band ends at 700.
        cells10.add(new PointF[]{new PointF(left, sevenTwelfthsY), new PointF(left, top), new PointF(right, top), new PointF(right, sevenTwelfthsY)});
        cells10.add(new PointF[]{new PointF(left, bottom), new PointF(left, sevenTwelfthsY), new PointF(thirdX, sevenTwelfthsY), new PointF(thirdX, bottom)});
        cells10.add(new PointF[]{new PointF(thirdX, bottom), new PointF(twoThirdsX, bottom), new PointF(twoThirdsX, sevenTwelfthsY), new PointF(thirdX, sevenTwelfthsY)});
        cells10.add(new PointF[]{new PointF(twoThirdsX, bottom), new PointF(right, bottom), new PointF(right, sevenTwelfthsY), new PointF(twoThirdsX, sevenTwelfthsY)});
        ArrayList cells11 = PolygonListCopier.commit(cells10, this.layouts);
        float fiveTwelfthsY = 0.4166667f * h;
        // Layout 11 is three equal columns above 5/12 of the height and one full-width band below;
        // at h=1200 the split is at 500.
        cells11.add(new PointF[]{new PointF(left, fiveTwelfthsY), new PointF(thirdX, fiveTwelfthsY), new PointF(thirdX, top), new PointF(left, top)});
        cells11.add(new PointF[]{new PointF(thirdX, fiveTwelfthsY), new PointF(twoThirdsX, fiveTwelfthsY), new PointF(twoThirdsX, top), new PointF(thirdX, top)});
        cells11.add(new PointF[]{new PointF(twoThirdsX, fiveTwelfthsY), new PointF(right, fiveTwelfthsY), new PointF(right, top), new PointF(twoThirdsX, top)});
        cells11.add(new PointF[]{new PointF(left, bottom), new PointF(left, fiveTwelfthsY), new PointF(right, fiveTwelfthsY), new PointF(right, bottom)});
        ArrayList cells12 = PolygonListCopier.commit(cells11, this.layouts);
        // Layout 12 is a full-height left half and a right half cut into three rows at thirdY and
        // twoThirdsY.
        cells12.add(new PointF[]{new PointF(left, bottom), new PointF(centerX, bottom), new PointF(centerX, top), new PointF(left, top)});
        cells12.add(new PointF[]{new PointF(right, thirdY), new PointF(right, top), new PointF(centerX, top), new PointF(centerX, thirdY)});
        cells12.add(new PointF[]{new PointF(right, thirdY), new PointF(centerX, thirdY), new PointF(centerX, twoThirdsY), new PointF(right, twoThirdsY)});
        cells12.add(new PointF[]{new PointF(centerX, bottom), new PointF(right, bottom), new PointF(right, twoThirdsY), new PointF(centerX, twoThirdsY)});
        ArrayList cells13 = PolygonListCopier.commit(cells12, this.layouts);
        // Layout 13 is a full-height cell right of 5/12 of the width and a left column cut into
        // three rows at thirdY and twoThirdsY.
        cells13.add(new PointF[]{new PointF(fiveTwelfthsX, top), new PointF(fiveTwelfthsX, bottom), new PointF(right, bottom), new PointF(right, top)});
        cells13.add(new PointF[]{new PointF(left, bottom), new PointF(fiveTwelfthsX, bottom), new PointF(fiveTwelfthsX, twoThirdsY), new PointF(left, twoThirdsY)});
        cells13.add(new PointF[]{new PointF(fiveTwelfthsX, twoThirdsY), new PointF(fiveTwelfthsX, thirdY), new PointF(left, thirdY), new PointF(left, twoThirdsY)});
        cells13.add(new PointF[]{new PointF(fiveTwelfthsX, thirdY), new PointF(fiveTwelfthsX, top), new PointF(left, top), new PointF(left, thirdY)});
        ArrayList cells14 = PolygonListCopier.commit(cells13, this.layouts);
        // Layout 14 splits both columns at thirdY, and the left column takes two thirds of the
        // width.
        cells14.add(new PointF[]{new PointF(twoThirdsX, thirdY), new PointF(twoThirdsX, top), new PointF(left, top), new PointF(left, thirdY)});
        cells14.add(new PointF[]{new PointF(left, bottom), new PointF(twoThirdsX, bottom), new PointF(twoThirdsX, thirdY), new PointF(left, thirdY)});
        cells14.add(new PointF[]{new PointF(twoThirdsX, bottom), new PointF(right, bottom), new PointF(right, thirdY), new PointF(twoThirdsX, thirdY)});
        cells14.add(new PointF[]{new PointF(twoThirdsX, top), new PointF(right, top), new PointF(right, thirdY), new PointF(twoThirdsX, thirdY)});
        ArrayList cells15 = PolygonListCopier.commit(cells14, this.layouts);
        // Layout 15 is a grid split at thirdX and twoThirdsY, with a tall top-right cell and a
        // wide lower-right cell.
        cells15.add(new PointF[]{new PointF(thirdX, twoThirdsY), new PointF(thirdX, top), new PointF(left, top), new PointF(left, twoThirdsY)});
        cells15.add(new PointF[]{new PointF(left, bottom), new PointF(thirdX, bottom), new PointF(thirdX, twoThirdsY), new PointF(left, twoThirdsY)});
        cells15.add(new PointF[]{new PointF(thirdX, bottom), new PointF(right, bottom), new PointF(right, twoThirdsY), new PointF(thirdX, twoThirdsY)});
        cells15.add(new PointF[]{new PointF(thirdX, top), new PointF(right, top), new PointF(right, twoThirdsY), new PointF(thirdX, twoThirdsY)});
        ArrayList cells16 = PolygonListCopier.commit(cells15, this.layouts);
        // Layout 16 is a top band one third high; below it sit a left cell reaching twoThirdsX and
        // a right column split at twoThirdsY.
        cells16.add(new PointF[]{new PointF(left, thirdY), new PointF(left, top), new PointF(right, top), new PointF(right, thirdY)});
        cells16.add(new PointF[]{new PointF(left, bottom), new PointF(twoThirdsX, bottom), new PointF(twoThirdsX, thirdY), new PointF(left, thirdY)});
        cells16.add(new PointF[]{new PointF(twoThirdsX, bottom), new PointF(right, bottom), new PointF(right, twoThirdsY), new PointF(twoThirdsX, twoThirdsY)});
        cells16.add(new PointF[]{new PointF(twoThirdsX, twoThirdsY), new PointF(twoThirdsX, thirdY), new PointF(right, thirdY), new PointF(right, twoThirdsY)});
        ArrayList cells17 = PolygonListCopier.commit(cells16, this.layouts);
        // Layout 17 is a bottom band from twoThirdsY; above it sit a right block starting at
        // thirdX and a left column split at thirdY.
        cells17.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, bottom)});
        cells17.add(new PointF[]{new PointF(right, twoThirdsY), new PointF(right, top), new PointF(thirdX, top), new PointF(thirdX, twoThirdsY)});
        cells17.add(new PointF[]{new PointF(left, twoThirdsY), new PointF(thirdX, twoThirdsY), new PointF(thirdX, thirdY), new PointF(left, thirdY)});
        cells17.add(new PointF[]{new PointF(left, top), new PointF(thirdX, top), new PointF(thirdX, thirdY), new PointF(left, thirdY)});
        ArrayList cells18 = PolygonListCopier.commit(cells17, this.layouts);
        float threeQuartersY = h * 0.75f;
        // Layout 18 has top and bottom bands one quarter high, and the middle half of the height
        // is split at centerX; at h=1920 the top band ends at 480 and the bottom band starts at
        // 1440.
        cells18.add(new PointF[]{new PointF(left, bottom), new PointF(left, threeQuartersY), new PointF(right, threeQuartersY), new PointF(right, bottom)});
        float quarterY = 0.25f * h;
        cells18.add(new PointF[]{new PointF(left, quarterY), new PointF(left, top), new PointF(right, top), new PointF(right, quarterY)});
        cells18.add(new PointF[]{new PointF(left, threeQuartersY), new PointF(left, quarterY), new PointF(centerX, quarterY), new PointF(centerX, threeQuartersY)});
        cells18.add(new PointF[]{new PointF(centerX, threeQuartersY), new PointF(centerX, quarterY), new PointF(right, quarterY), new PointF(right, threeQuartersY)});
        ArrayList cells19 = PolygonListCopier.commit(cells18, this.layouts);
        // Layouts 19 and 20 share the same top and bottom bands one third high; 19 splits the
        // middle row at centerX and 20 at twoThirdsX.
        cells19.add(new PointF[]{new PointF(left, top), new PointF(left, thirdY), new PointF(right, thirdY), new PointF(right, top)});
        cells19.add(new PointF[]{new PointF(left, twoThirdsY), new PointF(centerX, twoThirdsY), new PointF(centerX, thirdY), new PointF(left, thirdY)});
        cells19.add(new PointF[]{new PointF(centerX, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, thirdY), new PointF(centerX, thirdY)});
        cells19.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, bottom)});
        ArrayList cells20 = PolygonListCopier.commit(cells19, this.layouts);
        cells20.add(new PointF[]{new PointF(left, top), new PointF(left, thirdY), new PointF(right, thirdY), new PointF(right, top)});
        cells20.add(new PointF[]{new PointF(left, twoThirdsY), new PointF(twoThirdsX, twoThirdsY), new PointF(twoThirdsX, thirdY), new PointF(left, thirdY)});
        cells20.add(new PointF[]{new PointF(twoThirdsX, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, thirdY), new PointF(twoThirdsX, thirdY)});
        cells20.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoThirdsY), new PointF(right, twoThirdsY), new PointF(right, bottom)});
        ArrayList cells21 = PolygonListCopier.commit(cells20, this.layouts);
        // Layout 21 has quarter-width strips at both sides, and the middle half of the width is
        // split at centerY.
        cells21.add(new PointF[]{new PointF(left, top), new PointF(left, bottom), new PointF(quarterX, bottom), new PointF(quarterX, top)});
        cells21.add(new PointF[]{new PointF(threeQuartersX, top), new PointF(right, top), new PointF(right, bottom), new PointF(threeQuartersX, bottom)});
        cells21.add(new PointF[]{new PointF(quarterX, top), new PointF(threeQuartersX, top), new PointF(threeQuartersX, centerY), new PointF(quarterX, centerY)});
        cells21.add(new PointF[]{new PointF(quarterX, centerY), new PointF(threeQuartersX, centerY), new PointF(threeQuartersX, bottom), new PointF(quarterX, bottom)});
        ArrayList cells22 = PolygonListCopier.commit(cells21, this.layouts);
        float twoFifthsX = 0.4f * w;
        float fifthY = h * 0.2f;
        float fifthX = 0.2f * w;
        float threeFifthsY = h * 0.6f;
        // Layout 22 is four hexagons whose borders zigzag through the centre via points at fifths
        // of each axis; at 1000x1000 the top-left cell's inner edge runs (500,0), (400,200),
        // (500,500), (200,600), (0,500).
        cells22.add(new PointF[]{new PointF(left, top), new PointF(centerX, top), new PointF(twoFifthsX, fifthY), new PointF(centerX, centerY), new PointF(fifthX, threeFifthsY), new PointF(left, centerY)});
        float fourFifthsX = w * 0.8f;
        float twoFifthsY = h * 0.4f;
        cells22.add(new PointF[]{new PointF(centerX, top), new PointF(right, top), new PointF(right, centerY), new PointF(fourFifthsX, twoFifthsY), new PointF(centerX, centerY), new PointF(twoFifthsX, fifthY)});
        float threeFifthsX = 0.6f * w;
        float fourFifthsY = h * 0.8f;
        cells22.add(new PointF[]{new PointF(left, bottom), new PointF(left, centerY), new PointF(fifthX, threeFifthsY), new PointF(centerX, centerY), new PointF(threeFifthsX, fourFifthsY), new PointF(centerX, bottom)});
        cells22.add(new PointF[]{new PointF(centerX, bottom), new PointF(threeFifthsX, fourFifthsY), new PointF(centerX, centerY), new PointF(fourFifthsX, twoFifthsY), new PointF(right, centerY), new PointF(right, bottom)});
        ArrayList cells23 = PolygonListCopier.commit(cells22, this.layouts);
        // Layout 23 is four triangles, each with one canvas edge as its base and the centre as its
        // apex.
        cells23.add(new PointF[]{new PointF(left, top), new PointF(right, top), new PointF(centerX, centerY)});
        cells23.add(new PointF[]{new PointF(right, top), new PointF(right, bottom), new PointF(centerX, centerY)});
        cells23.add(new PointF[]{new PointF(right, bottom), new PointF(left, bottom), new PointF(centerX, centerY)});
        cells23.add(new PointF[]{new PointF(left, bottom), new PointF(left, top), new PointF(centerX, centerY)});
        ArrayList cells24 = PolygonListCopier.commit(cells23, this.layouts);
        // The rectangles of layout 24 overlap. The first spans x from 0 to 0.55w and the second
        // starts at 0.5w, so at w=1000 they share a 50 px strip. The lower two overlap between
        // 0.43w and 0.6w, and the upper and lower rows overlap between 0.4h and 0.55h.
        float elevenTwentiethsX = w * 0.55f;
        float elevenTwentiethsY = 0.55f * h;
        cells24.add(new PointF[]{new PointF(left, top), new PointF(elevenTwentiethsX, top), new PointF(elevenTwentiethsX, elevenTwentiethsY), new PointF(left, elevenTwentiethsY)});
        cells24.add(new PointF[]{new PointF(centerX, top), new PointF(right, top), new PointF(right, centerY), new PointF(centerX, centerY)});
        float splitX = w * 0.43f;
        cells24.add(new PointF[]{new PointF(right, bottom), new PointF(splitX, bottom), new PointF(splitX, twoFifthsY), new PointF(right, twoFifthsY)});
        cells24.add(new PointF[]{new PointF(left, bottom), new PointF(left, twoFifthsY), new PointF(threeFifthsX, twoFifthsY), new PointF(threeFifthsX, bottom)});
        // Layout 24 is wrapped in a GroupLayout before commit, so that mask entries can be
        // attached through its masks list.
        GroupLayout maskLayout = new GroupLayout(cells24);
        ArrayList entries = maskLayout.masks;
        // Each MaskEntry pairs an int, here 0 to 3, the same range as the four polygons' positions
        // in cells24, with a drawable resource id.
        entries.add(new MaskEntry(0, R.drawable.mask_complex_3_1));
        entries.add(new MaskEntry(1, R.drawable.mask_complex_3_2));
        entries.add(new MaskEntry(2, R.drawable.mask_complex_3_3));
        entries.add(new MaskEntry(3, R.drawable.mask_complex_3_4));
        // select is called for indices 0, 1 and 2 only. Index 3 has an entry but is not passed
        // here.
        maskLayout.select(0);
        maskLayout.select(1);
        maskLayout.select(2);
        // This commit takes this.layouts first and the GroupLayout second, the reverse of the
        // earlier calls; its returned list is filled as layout 25.
        ArrayList cells25 = PolygonListCopier.commit(this.layouts, maskLayout);
        // upperThirdY uses the factor 0.3333334 rather than thirdY's 0.3333333; at h=1500 both
        // come to about 500.
        float upperThirdY = 0.3333334f * h;
        // In layout 25, a cut from (0.6w, 0) to (0.4w, h/3), a cut from (0.6w, 2h/3) to (0.4w, h)
        // and a middle diagonal from (0.4w, h/3) to (0.6w, 2h/3) give trapezoids at the top-left
        // and bottom-right and two pentagons between them.
        cells25.add(new PointF[]{new PointF(left, top), new PointF(threeFifthsX, top), new PointF(twoFifthsX, upperThirdY), new PointF(left, upperThirdY)});
        cells25.add(new PointF[]{new PointF(right, bottom), new PointF(twoFifthsX, bottom), new PointF(threeFifthsX, twoThirdsY), new PointF(right, twoThirdsY)});
        cells25.add(new PointF[]{new PointF(left, upperThirdY), new PointF(twoFifthsX, upperThirdY), new PointF(threeFifthsX, twoThirdsY), new PointF(twoFifthsX, bottom), new PointF(left, bottom)});
        cells25.add(new PointF[]{new PointF(right, top), new PointF(right, twoThirdsY), new PointF(threeFifthsX, twoThirdsY), new PointF(twoFifthsX, upperThirdY), new PointF(threeFifthsX, top)});
        // The last layout is wrapped and added to this.layouts directly. No commit call
        // follows it.
        this.layouts.add(new GroupLayout(cells25));
    }
}
