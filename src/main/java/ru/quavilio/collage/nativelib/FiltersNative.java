/*
 * Runs the painterly effects with OpenCV on Mats that the caller owns and passes in as native
 * handles. Each filter converts the RGBA source to RGB and, except pixel art, shrinks it by the
 * static scale factor through work. write then scales the result back, restores the source's alpha
 * and copies it into the destination. The sketch texture, its flip and the scale factor are static
 * settings read by every later call, so they must be set before the filters that use them.
 */
package ru.quavilio.collage.nativelib;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import java.util.HashMap;
import java.util.Map;

/**
 * The painterly filters, on OpenCV. Each takes the native handles of an RGBA source Mat and a
 * destination Mat of the same size, plus two settings of 0..100, and writes the result into the
 * destination.
 */
public final class FiltersNative {
    /**
     * Java views of the callers' Mats by handle. They stay referenced so that no view is ever
     * finalized, which would delete the caller's Mat under it.
     */
    private static final Map<Long, Mat> views = new HashMap<>();
    private static Mat sketchTexture;
    private static boolean sketchFlip;
    private static double scaleFactor = 1.0;

    private FiltersNative() {
    }

    /**
     * Returns the same cached view for a handle every time; it is synchronized because the map is
     * a plain HashMap. Entries are never removed, so every distinct handle ever passed in stays in
     * the map.
     */
    private static synchronized Mat mat(long nativeObj) {
        Mat view = views.get(nativeObj);
        if (view == null) {
            view = new Mat(nativeObj);
            views.put(nativeObj, view);
        }
        return view;
    }

    /** The grey paper texture the sketches are blended with. */
    public static synchronized void setSketchTexture(long nativeObj) {
        // clone copies the pixel data, so later changes to the caller's Mat don't reach the stored
        // texture.
        sketchTexture = mat(nativeObj).clone();
    }

    /** Mirrors the sketch texture left to right. */
    public static void setSketchFlip(boolean flip) {
        sketchFlip = flip;
    }

    /** Work is done at this fraction of the image size, then scaled back. */
    public static void setScaleFactor(double factor) {
        scaleFactor = factor;
    }

    public static void colorCartoonFilter(long src, long dst, int thickness, int threshold) {
        cartoon(src, dst, thickness, threshold, false);
    }

    public static void grayCartoonFilter(long src, long dst, int thickness, int threshold) {
        cartoon(src, dst, thickness, threshold, true);
    }

    public static void colorSketchFilter(long src, long dst, int blend, int scale) {
        sketch(src, dst, blend, scale, false);
    }

    public static void pencilSketchFilter(long src, long dst, int blend, int scale) {
        sketch(src, dst, blend, scale, true);
    }

    /** Blocks of size px (at least 1), each channel cut to colors levels (at least 2). */
    public static void pixelArtFilter(long src, long dst, int size, int colors) {
        // This filter skips work, so the scale factor does not apply to pixel art.
        Mat rgb = rgb(src);
        int block = Math.max(1, size);
        Mat small = new Mat();
        // Example: 640x480 with size 16 shrinks to 40x30, where INTER_AREA averages each block.
        // The nearest-neighbour resize back then repeats each averaged pixel as a 16x16 square. A
        // size larger than the image still leaves at least 1x1.
        Imgproc.resize(rgb, small, new Size(Math.max(1, rgb.cols() / block), Math.max(1, rgb.rows() / block)), 0, 0, Imgproc.INTER_AREA);
        Core.LUT(small, levels(colors), small);
        Mat big = new Mat();
        Imgproc.resize(small, big, rgb.size(), 0, 0, Imgproc.INTER_NEAREST);
        write(big, src, dst);
    }

    /** Median smoothing over a window that grows with radius, then levels tones per channel. */
    public static void oilPaintFilter(long src, long dst, int radius, int levels) {
        Mat rgb = work(rgb(src));
        // The median kernel must be odd. Radius 0..9 gives 1, which means no smoothing; 10..19
        // gives 3, and 100 gives 21.
        Imgproc.medianBlur(rgb, rgb, 2 * (Math.max(0, radius) / 10) + 1);
        Core.LUT(rgb, levels(levels), rgb);
        write(rgb, src, dst);
    }

    /**
     * Smoothed colours (or greys) with dark edges: an edge is a pixel darker than the mean of its
     * 9 x 9 neighbourhood by more than threshold / 10 + 1; edge lines are 1 + thickness / 20 px wide.
     */
    private static void cartoon(long src, long dst, int thickness, int threshold, boolean gray) {
        Mat rgb = work(rgb(src));
        Mat grey = new Mat();
        Imgproc.cvtColor(rgb, grey, Imgproc.COLOR_RGB2GRAY);
        Imgproc.medianBlur(grey, grey, 5);
        Mat edges = new Mat();
        // A pixel at or below its local mean minus C becomes 0, which marks an edge; all others
        // become 255. Threshold 50 gives C = 6.
        Imgproc.adaptiveThreshold(grey, edges, 255, Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY,
                9, Math.max(0, threshold) / 10.0 + 1);
        int width = 1 + Math.max(0, thickness) / 20;
        // Erosion spreads the 0 edge pixels, which thickens the lines. Thickness 0..19 gives a 1x1
        // element that changes nothing, and 40 gives 3x3.
        Imgproc.erode(edges, edges, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(width, width)));
        Mat smooth = new Mat();
        if (gray) {
            Imgproc.cvtColor(grey, smooth, Imgproc.COLOR_GRAY2RGB);
        } else {
            Imgproc.bilateralFilter(rgb, smooth, 9, 75, 75);
        }
        // The result starts all black and gets the smoothed image only where the mask is non-zero,
        // so edge pixels stay black.
        Mat result = new Mat(smooth.size(), smooth.type(), new org.opencv.core.Scalar(0, 0, 0));
        smooth.copyTo(result, edges);
        write(result, src, dst);
    }

    /**
     * Colour dodge of the grey image with its blurred negative (blur growing with scale), laid
     * blend % over the sketch texture; the colour sketch tints it with the image's colours.
     */
    private static void sketch(long src, long dst, int blend, int scale, boolean pencil) {
        Mat rgb = work(rgb(src));
        Mat grey = new Mat();
        Imgproc.cvtColor(rgb, grey, Imgproc.COLOR_RGB2GRAY);
        Mat inverted = new Mat();
        Core.bitwise_not(grey, inverted);
        // Scale 0 gives sigma 1 and scale 100 gives sigma 11. The zero Size lets OpenCV derive the
        // kernel size from sigma.
        double sigma = 1 + Math.max(0, scale) / 10.0;
        Imgproc.GaussianBlur(inverted, inverted, new Size(0, 0), sigma);
        Core.bitwise_not(inverted, inverted);
        Mat lines = new Mat();
        // Dividing grey by the blurred image re-inverted, times 256, is a colour dodge. Where the
        // two nearly match, in flat areas, the result saturates to white, and only edges stay
        // dark.
        Core.divide(grey, inverted, lines, 256);
        // The static is read once into a local, so the whole call uses one texture.
        Mat texture = sketchTexture;
        if (texture != null && !texture.empty()) {
            Mat paper = new Mat();
            Imgproc.resize(texture, paper, lines.size());
            if (paper.channels() > 1) {
                // The paper is reduced to one channel to match lines before they are multiplied.
                Imgproc.cvtColor(paper, paper, paper.channels() == 4 ? Imgproc.COLOR_RGBA2GRAY : Imgproc.COLOR_RGB2GRAY);
            }
            if (sketchFlip) {
                Core.flip(paper, paper, 1);
            }
            Mat textured = new Mat();
            // Multiplying by paper/255 darkens the lines where the paper is dark. addWeighted then
            // mixes: blend 30 gives 70% plain lines and 30% textured ones, and values outside
            // 0..100 are clamped.
            Core.multiply(lines, paper, textured, 1 / 255.0);
            double amount = Math.min(100, Math.max(0, blend)) / 100.0;
            Core.addWeighted(lines, 1 - amount, textured, amount, 0, lines);
        }
        Mat result = new Mat();
        Imgproc.cvtColor(lines, result, Imgproc.COLOR_GRAY2RGB);
        if (!pencil) {
            // The colour sketch multiplies the original RGB by sketch/255. White areas show the
            // image's colours and dark lines stay dark; both Mats come from work, so their sizes
            // match.
            Core.multiply(rgb, result, result, 1 / 255.0);
        }
        write(result, src, dst);
    }

    private static Mat rgb(long src) {
        Mat rgb = new Mat();
        Imgproc.cvtColor(mat(src), rgb, Imgproc.COLOR_RGBA2RGB);
        return rgb;
    }

    private static Mat work(Mat rgb) {
        if (scaleFactor > 0 && scaleFactor < 1) {
            // Only factors strictly between 0 and 1 shrink the image; any other value leaves the
            // full size.
            Imgproc.resize(rgb, rgb, new Size(), scaleFactor, scaleFactor, Imgproc.INTER_AREA);
        }
        return rgb;
    }

    /** A table that rounds 0..255 to count evenly spaced levels. */
    private static Mat levels(int count) {
        int n = Math.max(2, count);
        Mat table = new Mat(1, 256, CvType.CV_8U);
        byte[] values = new byte[256];
        for (int i = 0; i < 256; i++) {
            // Maps each value to the nearest of n evenly spaced levels. With n = 4 the levels are
            // 0, 85, 170 and 255, and 100 maps to round(100*3/255) = 1, so 85. Counts below 2 act
            // as 2.
            values[i] = (byte) Math.round(Math.round(i * (n - 1) / 255.0) * 255.0 / (n - 1));
        }
        table.put(0, 0, values);
        return table;
    }

    /** Writes an RGB result into dst as RGBA at the source's size, keeping the source alpha. */
    private static void write(Mat rgb, long src, long dst) {
        Mat source = mat(src);
        // Brings a result shrunk by work back to the source size.
        if (rgb.cols() != source.cols() || rgb.rows() != source.rows()) {
            Imgproc.resize(rgb, rgb, source.size());
        }
        Mat rgba = new Mat();
        Imgproc.cvtColor(rgb, rgba, Imgproc.COLOR_RGB2RGBA);
        Mat alpha = new Mat();
        // The RGB-to-RGBA conversion produces opaque alpha, so the source's channel 3 is copied
        // over it.
        Core.extractChannel(source, alpha, 3);
        Core.insertChannel(alpha, rgba, 3);
        // The result is copied into the view of the destination handle, so the caller sees it in
        // its own Mat.
        rgba.copyTo(mat(dst));
    }
}
