/*
 * Ties a mask drawable id to a cell by its index in the template's polygon list. Both values are
 * fixed at construction.
 */
package app.collage.config;

/** A mask drawable for one cell of a template; its alpha is the visible part of the cell. */
public final class MaskEntry {
    public final int polygonIndex;
    public final int drawableRes;

    public MaskEntry(int polygonIndex, int drawableRes) {
        this.polygonIndex = polygonIndex;
        this.drawableRes = drawableRes;
    }
}
