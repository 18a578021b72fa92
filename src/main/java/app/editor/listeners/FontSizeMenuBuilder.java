/*
 * Runs as a Runnable that builds one clickable label per entry of the font_sizes string array and
 * appends it to the text panel's font size row. Clicking a label makes it the only selected child
 * of that row. It also sets the overlay text's font size to the entry's value, read as sp and
 * converted to pixels. Each run appends a full set without removing existing children.
 */
package app.editor.listeners;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import util.DensityUtil;
import ru.quavilio.collage.customviews.ImageEditor;
import ru.quavilio.collage_photo_editor.R;

/** Runnable that fills the text panel with the selectable font sizes. */
public final class FontSizeMenuBuilder implements Runnable {
  public final ImageEditor editor;

  public FontSizeMenuBuilder(ImageEditor editor) {
    this.editor = editor;
  }

  @Override
  public void run() {
    ImageEditor imageEditor = editor;
    String[] fontSizes = imageEditor.getResources().getStringArray(R.array.font_sizes);
    for (String fontSize : fontSizes) {
      TextView tv = new TextView(imageEditor.getContext());
      tv.setText(fontSize);
      tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      tv.setTextColor(ContextCompat.getColorStateList(imageEditor.getContext(), R.color.editor_button_selector));
      tv.setPadding(
          DensityUtil.dpToPx(4),
          DensityUtil.dpToPx(4),
          DensityUtil.dpToPx(4),
          DensityUtil.dpToPx(4));
      tv.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Clears every child's selected state first, so exactly one label is selected after
              // the click.
              for (int i = 0; i < imageEditor.binding.textPanel.fontSizeContainer.getChildCount(); i++) {
                View child = imageEditor.binding.textPanel.fontSizeContainer.getChildAt(i);
                child.setSelected(false);
              }
              view.setSelected(true);
              // The entry text is parsed at click time, so a non-numeric entry throws
              // NumberFormatException then. For example, "20" on a display with scaled density 2
              // gives 40px.
              float size =
                  TypedValue.applyDimension(
                      TypedValue.COMPLEX_UNIT_SP,
                      Float.parseFloat(fontSize),
                      imageEditor.getContext().getResources().getDisplayMetrics());
              imageEditor.binding.overlayText.setFontSize(size);
            }
          });
      LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.leftMargin = DensityUtil.dpToPx(8);
      layoutParams.rightMargin = DensityUtil.dpToPx(8);
      tv.setLayoutParams(layoutParams);
      imageEditor.binding.textPanel.fontSizeContainer.addView(tv);
    }
  }
}
