/*
 * Functional interface; the slider calls it on every touch event, not only when a drag ends.
 */
package colorpicker;

/** Told the alpha (0..255) the user picks on an AlphaSliderView. */
public interface AlphaChangeCallback {
    void onAlphaSelected(int alpha);
}
