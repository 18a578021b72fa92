/*
 * Static helpers that read the system display metrics, fade a view's alpha, and start the system
 * image picker for the main activity.
 */
package util;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import ru.quavilio.collage.activity.MainActivity;

/** Screen metrics, the fade of the create-project options, and the system image picker. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dpToPx(int dp) {
        // The dp value is scaled by the display density and rounded. For example, 16 dp at density
        // 2.75 gives 44 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Fades the view's alpha from one value to another. A shown view becomes VISIBLE at once; a
     * hidden one becomes INVISIBLE when the fade ends.
     */
    public static void fadeView(final View view, float from, float to, final boolean show) {
        // Cancelling first stops any fade already running on the view before its alpha is reset.
        view.animate().cancel();
        view.setAlpha(from);
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        // The fade lasts 200 ms. A hidden view ends INVISIBLE rather than GONE, so it keeps its
        // place in the layout.
        view.animate().alpha(to).setDuration(200L).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!show) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /** Starts the system image picker; the chosen image comes back to onActivityResult as request 101. */
    public static void pickImage(MainActivity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // 101 is the request code that onActivityResult must match to receive the picked image.
        activity.startActivityForResult(intent, 101);
    }
}
