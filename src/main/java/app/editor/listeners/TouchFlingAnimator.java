/*
 * Each run uses a cubic ease-out curve to compute how far the image should have moved in total by
 * now, then pans by the difference from the last frame's total. It reposts itself until 300 ms
 * after startTime. The last frame then shifts by the display rectangle's left and top if either is
 * nonzero.
 */
package app.editor.listeners;

import android.graphics.RectF;

import ru.quavilio.collage.customviews.ImageTransformAnimator;
import ru.quavilio.collage.customviews.ImageViewTouch;

/**
 * Eases out a translation of the image by stepping the target pan once per posted frame until the
 * duration has elapsed.
 */
public final class TouchFlingAnimator implements Runnable {
  public final ImageTransformAnimator targetView;
  public final double duration;
  public final long startTime;
  public final double targetX;
  public final double targetY;
  public double currentX;
  public double currentY;

  public TouchFlingAnimator(ImageViewTouch targetView, long startTime, double targetX, double targetY) {
    this.targetView = targetView;
    this.duration = 300;
    this.startTime = startTime;
    this.targetX = targetX;
    this.targetY = targetY;
    this.currentX = 0;
    this.currentY = 0;
  }

  @Override
  public void run() {
    double elapsed = System.currentTimeMillis() - startTime;
    // Capping at duration makes the last step land exactly on the target.
    double endTime = Math.min(duration, elapsed);
    // Cubic ease-out: ((t / d - 1)^3 + 1) * target
    double stepX = endTime / duration - 1;
    // At 150 ms of 300, t/d = 0.5 gives -0.125 + 1 = 0.875, so 87.5% of targetX has been applied.
    double deltaX = (stepX * stepX * stepX + 1) * targetX;
    double stepY = endTime / duration - 1;
    double deltaY = (stepY * stepY * stepY + 1) * targetY;
    double panByX = deltaX - currentX;
    double panByY = deltaY - currentY;
    targetView.translateBy(panByX, panByY);
    currentX = deltaX;
    currentY = deltaY;
    if (endTime < duration) {
      targetView.view.post(this);
    } else {
      RectF centerRect = targetView.getDisplayRect(targetView.displayMatrix);
      if (centerRect.left != 0 || centerRect.top != 0)
        targetView.translateBy(centerRect.left, centerRect.top);
    }
  }
}
