/*
 * Builds three 256-entry lookup tables once, in the constructor, and reuses them on every process
 * call. Each knot list becomes a table through curve. chain then composes the shared rgb table
 * with each channel's own table, so a level passes through the rgb curve first and the channel
 * curve second. process hands the bitmap and the three tables to Pixels.map.
 */
package ru.quavilio.collage.model.subfilters;

import android.graphics.Bitmap;

import curve.CurvePoint;
import filters.SubFilter;

/**
 * Tone curves: a smooth curve through each knot list maps input levels to output levels. The first
 * curve applies to red, green and blue, then the second to red, the third to green and the fourth
 * to blue. A null list leaves its channels alone.
 */
public class ToneCurveSubFilter implements SubFilter {
    private final String tag;
    private final int[] red;
    private final int[] green;
    private final int[] blue;

    public ToneCurveSubFilter(CurvePoint[] rgb, CurvePoint[] red, CurvePoint[] green, CurvePoint[] blue) {
        this.tag = "";
        int[] all = curve(rgb);
        this.red = chain(all, curve(red));
        this.green = chain(all, curve(green));
        this.blue = chain(all, curve(blue));
    }

    /**
     * Composes two tables as table[i] = second[first[i]]. For example, if first maps 100 to 120
     * and second maps 120 to 90, input 100 ends at 90; first's values are used as indices into
     * second's 256 entries.
     */
    private static int[] chain(int[] first, int[] second) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = second[first[i]];
        }
        return table;
    }

    /** The 256-entry table of the natural cubic spline through the knots; identity for null. */
    public static int[] curve(CurvePoint[] knots) {
        int[] table = new int[256];
        if (knots == null || knots.length == 0) {
            for (int i = 0; i < 256; i++) {
                table[i] = i;
            }
            return table;
        }
        int n = knots.length;
        // Holds the spline's second derivatives at the knots. With one or two knots they all stay
        // 0, which gives a constant or a straight line between the knots.
        double[] second = new double[n];
        if (n > 2) {
            double[] u = new double[n];
            // Forward sweep of the tridiagonal solve: second[i] temporarily holds the elimination
            // factor and u[i] the reduced right-hand side. The knots are taken as sorted by
            // strictly increasing x, since neighbouring x differences are divisors.
            for (int i = 1; i < n - 1; i++) {
                double sig = (double) (knots[i].x - knots[i - 1].x) / (knots[i + 1].x - knots[i - 1].x);
                double p = sig * second[i - 1] + 2;
                second[i] = (sig - 1) / p;
                double slope = (double) (knots[i + 1].y - knots[i].y) / (knots[i + 1].x - knots[i].x)
                        - (double) (knots[i].y - knots[i - 1].y) / (knots[i].x - knots[i - 1].x);
                u[i] = (6 * slope / (knots[i + 1].x - knots[i - 1].x) - sig * u[i - 1]) / p;
            }
            // Back substitution turns the stored factors into the second derivatives. The end
            // values stay 0, which is what makes the spline natural.
            for (int i = n - 2; i > 0; i--) {
                second[i] = second[i] * second[i + 1] + u[i];
            }
        }
        // k is the current segment. x only grows, so k only moves forward, and the whole table is
        // filled in one pass over the knots.
        int k = 0;
        for (int x = 0; x < 256; x++) {
            double y;
            // Left of the first knot, and everywhere when there is a single knot, the curve is
            // flat at the first knot's y; right of the last knot it is flat at the last knot's y.
            if (n == 1 || x <= knots[0].x) {
                y = knots[0].y;
            } else if (x >= knots[n - 1].x) {
                y = knots[n - 1].y;
            } else {
                while (x > knots[k + 1].x) {
                    k++;
                }
                double h = knots[k + 1].x - knots[k].x;
                // a and b are the linear weights of x inside the segment. Example: with knots
                // (0,0) and (255,255) both second derivatives are 0, y = b*255 = x, and the table
                // is the identity.
                double a = (knots[k + 1].x - x) / h;
                double b = (x - knots[k].x) / h;
                y = a * knots[k].y + b * knots[k + 1].y
                        + ((a * a * a - a) * second[k] + (b * b * b - b) * second[k + 1]) * h * h / 6;
            }
            // The value is rounded and clamped so that it can serve as an index in chain.
            table[x] = Pixels.clamp((int) Math.round(y));
        }
        return table;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        return Pixels.map(bitmap, red, green, blue);
    }

    @Override
    public String getTag() {
        return tag;
    }
}
