/*
 * Fills the paint panel's palette row with as many color buttons as fit its current width, taking
 * colors in order from the editor's paintColors. Each button is an icon-sized ImageView that shows
 * a small bitmap of its color. A click sets the editor's brushColor and reapplies the brush
 * settings. The row's measured width is read, so a row that is still zero wide gets no buttons.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.common.AppResources;
import util.DensityUtil;
import ru.quavilio.collage.customviews.ImageEditor;
import ru.quavilio.collage_photo_editor.R;

public final class ImageEditorPaletteBuilder implements Runnable {
    public final ImageEditor editor;

    public ImageEditorPaletteBuilder(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        final ImageEditor e = editor;
        int totalPaletteWidth = e.binding.paintPanel.paletteLayout.getWidth();
        int paintIconWidthAndMargin = e.getResources().getDimensionPixelSize(R.dimen.editorPaintIconSize) + DensityUtil.dpToPx(16);
        // Each slot is the icon plus 16dp of margin, 8dp per side. Example: 1080px row, 96px icon,
        // 48px margin gives 1080/144 = 7.5, so 7 whole slots fit. paintColors needs at least count
        // entries.
        int count = totalPaletteWidth / paintIconWidthAndMargin;
        // A row narrower than one slot, or not yet laid out, gives a count of zero and adds
        // nothing.
        if (count <= 0) {
            return;
        }
        // Buttons are appended after whatever children the row already holds.
        for (int i = 0; i < count; i++) {
            final int color = e.paintColors.get(i);
            ImageView v = new ImageView(e.getContext());
            v.setBackground(AppResources.DrawableLoader.
                    load(e.getContext(),R.drawable.palette_image_button));
            // Clipping to the outline gives the color image the shape of the palette_image_button
            // background.
            v.setClipToOutline(true);
            v.setScaleType(ImageView.ScaleType.FIT_XY);

            // FIT_XY stretches this 24 by 24 solid bitmap over the whole icon, so its size does
            // not affect what is shown.
            Bitmap b = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
            new Canvas(b).drawColor(color);
            v.setImageBitmap(b);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ImageEditor i = e;
                    // color is captured separately for each button, so each click applies that
                    // button's own palette entry.
                    i.brushColor = color;
                    i.applyBrushSettings();
                }
            });

            LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(
                    e.getResources().getDimensionPixelSize(R.dimen.editorPaintIconSize),
                    e.getResources().getDimensionPixelSize(R.dimen.editorPaintIconSize));
            // 8dp on each side matches the 16dp per slot used in the count above.
            par.leftMargin = DensityUtil.dpToPx(8);
            par.rightMargin = DensityUtil.dpToPx(8);
            v.setLayoutParams(par);
            e.binding.paintPanel.paletteLayout.addView(v);
        }
    }
}
