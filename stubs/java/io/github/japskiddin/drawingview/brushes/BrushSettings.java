// Stand-in for the DrawingView library, which no registry serves: the brush choice, colour and
// sizes that DrawingView reads when a stroke starts.
package io.github.japskiddin.drawingview.brushes;

import android.graphics.Color;

public class BrushSettings {
    public static final int PEN = 0;
    public static final int ERASER = 4;

    // One size per brush id 0..4, each in 0..1.
    private final float[] sizes = {0.1F, 0.1F, 0.1F, 0.1F, 0.1F};
    private int selectedBrush = PEN;
    private int color = Color.BLACK;

    public int getSelectedBrush() {
        return selectedBrush;
    }

    public void setSelectedBrush(int brush) {
        if (brush < 0 || brush >= sizes.length) {
            throw new IllegalArgumentException("Unknown brush " + brush);
        }
        selectedBrush = brush;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getSelectedBrushSize() {
        return sizes[selectedBrush];
    }

    public void setSelectedBrushSize(float size) {
        if (size < 0.0F || size > 1.0F) {
            throw new IllegalArgumentException("Brush size must be between 0 and 1, got " + size);
        }
        sizes[selectedBrush] = size;
    }
}
