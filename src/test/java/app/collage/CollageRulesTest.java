/*
 * Draws CollageView with real pixels and checks its templates, hit testing, overlay cut-outs,
 * image placement after relayout, rotation snapping, corner rounding and gradient background.
 * view() builds and lays out a view for a cell count, template index and size, with gray as its
 * background. solid() and render() supply 40 px images and a bitmap of the drawn view, so single
 * pixels can be sampled. event() builds multi-pointer touches so rotate() can turn the selected
 * image with two fingers.
 */
package app.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapter.CollageAdapter;
import app.collage.config.GroupLayout;
import ru.quavilio.collage.model.CollageTemplate;

/**
 * NATIVE graphics mode makes Canvas drawing produce real pixels, which every getPixel assertion
 * depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class CollageRulesTest {

    /**
     * EXACTLY specs plus layout give the view its final size before any hit test or draw. The cell
     * geometry follows the laid-out size, as the relayout test shows.
     */
    static CollageView view(int cells, int index, int width, int height) {
        CollageView view = new CollageView(RuntimeEnvironment.getApplication(), cells, index, Color.GRAY);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static Bitmap render(CollageView view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static List<Integer> indices(List<CollageTemplate> templates, int cells) {
        List<Integer> found = new ArrayList<>();
        // Keeps list order and records each template's collage number, which is its index in the
        // layout group for its cell count.
        for (CollageTemplate t : templates) if (t.getItemCount() == cells) found.add(t.getCollageNum());
        return found;
    }

    @Test
    public void simpleTemplatesHaveNoMaskAndComplexOnesDo() {
        List<CollageTemplate> simple = CollageAdapter.listTemplates(true);
        List<CollageTemplate> complex = CollageAdapter.listTemplates(false);
        // Together the simple and complex lists make up the whole catalogue of 104 templates.
        assertEquals(104, simple.size() + complex.size());
        assertEquals(Arrays.asList(2, 3, 5, 7), indices(complex, 2));
        assertEquals(Arrays.asList(23), indices(complex, 4));
        assertTrue(indices(complex, 6).isEmpty());
        for (List<CollageTemplate> list : Arrays.asList(simple, complex)) {
            for (CollageTemplate t : list) {
                // A template's collage number indexes the layouts built for its cell count. A
                // simple template must have no masks and a complex one at least one.
                GroupLayout group = CollageView.createLayout(t.getItemCount(), 10, 10).layouts.get(t.getCollageNum());
                assertEquals(t.getItemCount(), group.polygons.size());
                assertEquals(list == simple, group.masks.isEmpty());
            }
        }
    }

    @Test
    public void aPointHitsTheTopCellUnderIt() {
        // Two halves of a 200 px collage (hit tests take collage coordinates).
        CollageView halves = view(2, 0, 200, 300);
        // Collage x 50 lies in the left half and x 150 in the right. y 220 is below the 200 px
        // collage, so no cell is hit and -1 comes back.
        assertEquals(0, halves.hitTest(50, 150));
        assertEquals(1, halves.hitTest(150, 150));
        assertEquals(-1, halves.hitTest(50, 220));
        // The view is taller, so the collage sits 50 px down; at half size it shrinks about its
        // centre (100, 150): view x 120 is collage x 140.
        halves.setCollageSize(0);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 150, 0);
        halves.onTouchEvent(down);
        assertEquals(1, halves.getSelectedShape());
        // The same event is reused at a new spot. View x 90 is 10 px left of the centre, doubled
        // at half size to 20, so collage x is 80, which lies in cell 0.
        down.setLocation(90, 150);
        halves.onTouchEvent(down);
        assertEquals(0, halves.getSelectedShape());
        // Full frame with an inset square over it: the square wins inside, the frame outside.
        CollageView overlay = view(2, 3, 200, 200);
        // At the centre the inset square lies over the frame and is listed later, so it wins; near
        // the corner only the frame is under the point.
        assertEquals(1, overlay.hitTest(100, 100));
        assertEquals(0, overlay.hitTest(10, 10));
    }

    @Test
    public void theOverlayCellIsCutOutOfTheCellBelow() {
        // Full frame (cell 0) and a square from 180 to 280 (cell 1) that clears its area below.
        CollageView view = view(2, 11, 300, 300);
        // With 10 px padding each image is drawn inset from its cell outline, leaving background
        // strips.
        view.setPathPadding(10);
        view.setBitmap(0, solid(Color.RED));
        view.setBitmap(1, solid(Color.BLUE));
        Bitmap out = render(view);
        assertEquals(Color.RED, out.getPixel(100, 100));
        assertEquals(Color.BLUE, out.getPixel(230, 230));
        // (5, 5) lies inside the 10 px padding around the frame, so only the gray background shows
        // there.
        assertEquals(Color.GRAY, out.getPixel(5, 5));
        // Inside the square's outline but outside its padded image: the background, not cell 0.
        assertEquals(Color.GRAY, out.getPixel(184, 230));
    }

    @Test
    public void aNewSideKeepsAMovedImageWhereItWas() {
        // The left half (100 x 200) covered by a 40 px image: scale 5, x -50; moved to -60.
        CollageView view = view(2, 0, 200, 300);
        view.setBitmap(0, solid(Color.RED));
        view.templates.get(0).shapes[0].transform.postTranslate(-10, 0);
        // A shorter panel area halves the side: the image keeps its place at half scale.
        view.layout(0, 0, 200, 100);
        float[] values = new float[9];
        view.templates.get(0).shapes[0].transform.getValues(values);
        // Before relayout the 100 × 200 half needs scale max(100/40, 200/40) = 5 and is centred at
        // x (100 − 200)/2 = −50, then moved to −60. The 200 × 100 layout makes the side 100, so
        // everything halves: scale 2.5 and x −60 × 0.5 = −30.
        assertEquals(-30f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(2.5f, values[Matrix.MSCALE_X], 0.01f);
    }

    /**
     * Pointer 0 stays at (50, 100) and selects the left cell. Pointer 1 starts 40 px to its right
     * and moves to the point 40 px away at the given angle, so the line between the fingers turns
     * by exactly that many degrees.
     */
    private static float rotate(float degrees) {
        CollageView view = view(2, 0, 200, 200);
        view.setBitmap(0, solid(Color.RED));
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(event(t, MotionEvent.ACTION_DOWN, 50, 100));
        // The pointer index is shifted into the action's index bits, which marks the second
        // pointer as the one going down.
        view.onTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 100, 90, 100));
        double r = Math.toRadians(degrees);
        view.onTouchEvent(event(t, MotionEvent.ACTION_MOVE, 50, 100, 50 + 40 * (float) Math.cos(r), 100 + 40 * (float) Math.sin(r)));
        return view.getMatrixAngle(view.selectedShape.transform);
    }

    private static MotionEvent event(long time, int action, float... xy) {
        // xy holds one x, y pair per pointer, and each pointer's id equals its index.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The trailing arguments are metaState, buttonState, x and y precision, deviceId,
        // edgeFlags, source and flags, all zero apart from a precision of 1.
        return MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void rotationSnapsToRightAnglesWithinFourDegrees() {
        // A turn on screen by +88° (clockwise) snaps to a quarter turn, -88° to the other one.
        assertEquals(-90f, rotate(88), 0.01f);
        assertEquals(90f, rotate(-88), 0.01f);
        // 45° is far from any right angle, so it is kept as is, with the sign the matrix uses: a
        // clockwise screen turn reads as negative.
        assertEquals(-45f, rotate(45), 0.01f);
        assertEquals(0f, rotate(3), 0.01f);
        // 178° snaps to a half turn, which may read as +180 or −180, so only its size is checked.
        assertEquals(180f, Math.abs(rotate(178)), 0.01f);
    }

    @Test
    public void cornersAndGradientChangeThePixels() {
        CollageView view = view(2, 0, 200, 200);
        view.setBitmap(0, solid(Color.RED));
        view.setPathPadding(10);
        // (12, 12) is just inside the 10 px padding, so square corners show red there. A 40 px
        // corner radius cuts that corner away and exposes the gray background.
        assertEquals(Color.RED, render(view).getPixel(12, 12));
        view.setCornerRadius(40);
        assertEquals(Color.GRAY, render(view).getPixel(12, 12));
        // With solidBackground off, the background runs from the start colour at the top to the
        // end colour at the bottom. Rows 1 and 198 lie in the padding strips, near the two ends.
        view.solidBackground = false;
        view.gradientStartColor = Color.BLACK;
        view.gradientEndColor = Color.WHITE;
        Bitmap out = render(view);
        assertTrue(Color.red(out.getPixel(100, 1)) < 10);
        assertTrue(Color.red(out.getPixel(100, 198)) > 240);
    }
}
