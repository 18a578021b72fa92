/*
 * Functional interface; the picker calls it on every touch event, including each move of a drag.
 */
package colorpicker;

/** Told the colour the user picks on a ColorPickerView. */
public interface ColorChangeCallback {
    void onColorSelected(int color);
}
