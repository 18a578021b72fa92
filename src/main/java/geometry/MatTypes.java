/*
 * Names the two Mat types that the filter path allocates, so colour and texture Mats are created
 * from named constants rather than raw CvType values.
 */
package geometry;

import org.opencv.core.CvType;

/** OpenCV Mat types of the filter path. */
public final class MatTypes {
    /** RGBA bytes, what Utils.bitmapToMat fills. */
    public static final int TYPE_BITMAP = CvType.CV_8UC4;
    /** One grey byte a pixel: the sketch texture. */
    public static final int TYPE_TEXTURE = CvType.CV_8UC1;

    private MatTypes() {
    }
}
