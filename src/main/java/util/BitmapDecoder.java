/*
 * Decodes images from a content Uri, a drawable resource or an asset in two passes. A bounds-only
 * decode reads the full size, and sampleSize picks a power-of-two subsampling that stays at or
 * above the target. The real decode is then scaled down by fit only if it still exceeds the
 * bounds. resize does the aspect-preserving scaling and is also public; drawableToBitmap renders a
 * drawable into a square bitmap.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Decodes images from Uris, resources and assets at a bounded size. */
public final class BitmapDecoder {
    private BitmapDecoder() {
    }

    /** The image at uri, fitted inside maxWidth x maxHeight; null if it can't be read. */
    public static Bitmap decodeScaled(Context context, Uri uri, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decoding returns no bitmap and only fills outWidth and
            // outHeight.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
            options.inJustDecodeBounds = false;
            // The stream is opened a second time because the first decode consumed it.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return fit(BitmapFactory.decodeStream(in, null, options), maxWidth, maxHeight);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The drawable resource, fitted inside maxWidth x maxHeight. */
    public static Bitmap decodeScaled(Context context, int resId, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return fit(BitmapFactory.decodeResource(context.getResources(), resId, options), maxWidth, maxHeight);
    }

    /** The asset at assetPath, fitted inside maxWidth x maxHeight; null if it can't be read. */
    public static Bitmap decode(int maxWidth, int maxHeight, Context context, String assetPath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getAssets().open(assetPath)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getAssets().open(assetPath)) {
                return fit(BitmapFactory.decodeStream(in, null, options), maxWidth, maxHeight);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Draws the drawable into a size x size bitmap. */
    public static Bitmap drawableToBitmap(Drawable drawable, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The bitmap scaled, up or down, to the largest size that fits inside maxWidth x maxHeight. */
    public static Bitmap resize(Bitmap bitmap, int maxWidth, int maxHeight) {
        // The smaller ratio is used so that both sides fit. For example, 4000x3000 into 1000x1000
        // gives 0.25, which is 1000x750. The ratio can exceed 1, in which case the bitmap is
        // enlarged.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // Rounding never takes a side below 1 px.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        // When the size is unchanged the same instance is returned, so callers can't rely on
        // getting a new bitmap.
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The largest power of two that keeps the decoded image at least as large as the bounds. */
    private static int sampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int sample = 1;
        // Doubles the sample while the next halving still leaves both sides at or above the
        // bounds. For example, 4000x3000 with bounds 1000x1000 gives 2, which is 2000x1500,
        // because 4 would leave only 750 rows.
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap fit(Bitmap bitmap, int maxWidth, int maxHeight) {
        // A null decode is passed through as null, and images already inside the bounds are never
        // scaled up here.
        if (bitmap == null || (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight)) {
            return bitmap;
        }
        return resize(bitmap, maxWidth, maxHeight);
    }
}
