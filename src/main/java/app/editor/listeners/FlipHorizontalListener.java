/*
 * Mirrors the rotate view's bitmap left to right. It toggles the flipped flag, replaces the bitmap
 * with the mirrored copy, resets the bounds and view rectangle to the new size, redraws, and syncs
 * the flip button's selected state. Two clicks restore the original orientation.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import ru.quavilio.collage.customviews.ImageEditor;
import ru.quavilio.collage.customviews.RotateImageView;

public final class FlipHorizontalListener implements View.OnClickListener {
  public final ImageEditor editor;

  public FlipHorizontalListener(ImageEditor editor) {
    this.editor = editor;
  }

  @Override
  public void onClick(View view) {
    ImageEditor imageEditor = editor;
    RotateImageView rotateImageView = imageEditor.binding.rotateView;
    rotateImageView.flipped = !rotateImageView.flipped;
    Matrix matrix = new Matrix();
    // Scaling x by -1 around the bitmap's center maps it onto itself mirrored, so the result keeps
    // the same width and height.
    matrix.postScale(
        -1.0f,
        1.0f,
        rotateImageView.bitmap.getWidth() / 2f,
        rotateImageView.bitmap.getHeight() / 2f);
    rotateImageView.bitmap =
        Bitmap.createBitmap(
            rotateImageView.bitmap,
            0,
            0,
            rotateImageView.bitmap.getWidth(),
            rotateImageView.bitmap.getHeight(),
            matrix,
            true);
    rotateImageView.bounds.set(0, 0, rotateImageView.bitmap.getWidth(), rotateImageView.bitmap.getHeight());
    rotateImageView.viewRect.set(0, 0, rotateImageView.bitmap.getWidth(), rotateImageView.bitmap.getHeight());
    rotateImageView.invalidate();
    imageEditor.binding.rotatePanel.flipButton.setSelected(imageEditor.binding.rotateView.flipped);
  }
}
