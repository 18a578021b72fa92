/*
 * Sends every touch to a ScaleGestureDetector and a GestureDetector, which drive the zoom and pan
 * methods inherited from ImageTransformAnimator. Pinches multiply the current scale. Double-tap
 * toggles between fitted and 2x. A drag pans only while zoomed in and is pulled back in place with
 * getDisplayRect. A fling hands a quarter of its velocity to a TouchFlingAnimator posted on this
 * view. With scaling disabled or no image, touches are not consumed.
 */
package ru.quavilio.collage.customviews;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.editor.listeners.TouchFlingAnimator;

/** The editor's main image: pinch zoom, pan, fling and double-tap zoom over ImageTransformAnimator. */
public class ImageViewTouch extends ImageTransformAnimator {

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean scaleEnabled = true;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // zoomTo clamps the product, so pinching past 1 or maxScale stops there.
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At fitted scale there is nothing to pan, and panning is skipped while two
                // fingers are down or a pinch is running so it does not fight the zoom.
                if (getScale() <= 1.0F || e2.getPointerCount() > 1 || scaleDetector.isInProgress()) {
                    return false;
                }
                // The reported distance is the previous position minus the current one, so it is
                // negated to follow the finger.
                translateBy(-distanceX, -distanceY);
                RectF fix = getDisplayRect(displayMatrix);
                // A second translation undoes any overshoot so the image never leaves a gap at an
                // edge.
                translateBy(fix.left, fix.top);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (getScale() <= 1.0F || e2.getPointerCount() > 1) {
                    return false;
                }
                post(new TouchFlingAnimator(ImageViewTouch.this, System.currentTimeMillis(), velocityX / 4.0, velocityY / 4.0));
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom returns to fitted; at fitted, it zooms to 2x about the tapped point.
                zoomTo(getScale() > 1.0F ? 1.0F : 2.0F, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so this view gets nothing more of that
        // gesture.
        if (!scaleEnabled || getDrawable() == null) {
            return false;
        }
        // The scale detector runs first, so isInProgress is current when onScroll checks it for
        // the same event.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
