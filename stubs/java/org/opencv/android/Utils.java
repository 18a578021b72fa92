// Stand-in for OpenCV's Android helpers (their natives are Android-only): copies pixels between a
// Bitmap and a Mat of the served desktop OpenCV in plain Java.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {
    private Utils() {}

    // Makes mat an 8UC4 Mat of the bitmap's size holding its pixels as RGBA bytes.
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] argb = new int[width * height];
        // Gives unpremultiplied colours, whereas OpenCV's Android Utils by default copies the
        // bitmap's premultiplied bytes, so translucent pixels differ.
        bmp.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] rgba = new byte[argb.length * 4];
        for (int i = 0; i < argb.length; i++) {
            int pixel = argb[i];
            rgba[i * 4] = (byte) (pixel >> 16);
            rgba[i * 4 + 1] = (byte) (pixel >> 8);
            rgba[i * 4 + 2] = (byte) pixel;
            rgba[i * 4 + 3] = (byte) (pixel >>> 24);
        }
        mat.create(height, width, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    // Writes an 8UC4 (RGBA), 8UC3 (RGB) or 8UC1 (grey) Mat into a mutable bitmap of the same size.
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int width = mat.cols();
        int height = mat.rows();
        int channels = mat.channels();
        if (width != bmp.getWidth() || height != bmp.getHeight()) {
            throw new IllegalArgumentException("Mat and Bitmap sizes differ");
        }
        if (mat.depth() != CvType.CV_8U || channels == 2 || channels > 4) {
            throw new IllegalArgumentException("Mat type must be 8UC1, 8UC3 or 8UC4");
        }
        byte[] data = new byte[width * height * channels];
        mat.get(0, 0, data);
        int[] argb = new int[width * height];
        for (int i = 0; i < argb.length; i++) {
            int offset = i * channels;
            int r = data[offset] & 0xFF;
            int g = channels == 1 ? r : data[offset + 1] & 0xFF;
            int b = channels == 1 ? r : data[offset + 2] & 0xFF;
            int a = channels == 4 ? data[offset + 3] & 0xFF : 0xFF;
            argb[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        // setPixels premultiplies by alpha; OpenCV's Android version stores the bytes unchanged by
        // default.
        bmp.setPixels(argb, 0, width, 0, 0, width, height);
    }
}
