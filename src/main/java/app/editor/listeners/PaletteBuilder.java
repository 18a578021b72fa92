package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import util.DensityUtil;
import ru.quavilio.collage.customviews.ImageEditor;
import ru.quavilio.collage_photo_editor.R;

/** Runnable that fills the text panel's palette with color swatches. */
public final class PaletteBuilder implements Runnable {
  /**
   * The editor's palette colors and text panel are read each time this runs.
   */
  public final ImageEditor editor;

  public PaletteBuilder(ImageEditor editor) {
    this.editor = editor;
  }

  @Override
  public void run() {
    ImageEditor imageEditor = editor;
    int totalWidth = imageEditor.binding.textPanel.paletteContainer.getWidth();
    int res = imageEditor.getResources().getDimensionPixelSize(R.dimen.editorPaintIconSize);
    // Each swatch takes the icon size plus 8dp margins on both sides. For example, 360px wide, a
    // 48px icon and 32px of margins gives 360/80 = 4.5, so 4 whole swatches fit.
    int count = totalWidth / (res + DensityUtil.dpToPx(16));
    // Before layout the width is 0, so nothing is added.
    if (count <= 0) return;
    for (int i = 0; i < count; i++) {
      // textColors must hold at least count entries.
      int color = imageEditor.textColors.get(i);
      ImageView iv = new ImageView(imageEditor.getContext());
      iv.setBackground(
          ContextCompat.getDrawable(imageEditor.getContext(), R.drawable.palette_image_button));
      iv.setClipToOutline(true);
      iv.setScaleType(ImageView.ScaleType.FIT_XY);
      // A 24x24 color fill that FIT_XY stretches to the swatch size.
      Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
      new Canvas(bitmap).drawColor(color);
      iv.setImageBitmap(bitmap);
      iv.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // The editor decides whether the swatch colors the text or its background.
              boolean textMode = imageEditor.textMode;
              if (textMode) imageEditor.binding.overlayText.setTextColor(color);
              else imageEditor.binding.overlayText.setBackgroundColor(color);
            }
          });
      LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams(
              imageEditor.getResources().getDimensionPixelSize(R.dimen.editorPaintIconSize),
              imageEditor.getResources().getDimensionPixelSize(R.dimen.editorPaintIconSize));
      layoutParams.leftMargin = DensityUtil.dpToPx(8);
      layoutParams.rightMargin = DensityUtil.dpToPx(8);
      iv.setLayoutParams(layoutParams);
      imageEditor.binding.textPanel.paletteContainer.addView(iv);
    }
  }
}
