/*
 * Turns a two-finger twist into rotation of the selected shape of a CollageView. Pointer ids are
 * recorded on down events and cleared on up and cancel events. Each move measures the angle
 * between the line joining the start positions and the current line. It then applies only the
 * change since the last move, which is kept in the view's previousAngle. Angles that would leave
 * the shape within 4 degrees of 0, ±90 or ±180 are pulled onto those values, and view.snapped is
 * set.
 */
package app.collage;

import android.view.MotionEvent;

/**
 * Handles the two-finger rotation gesture of a CollageView.
 *
 * Responsibilities:
 * - Track the two pointers of the gesture (down, move, up, cancel)
 * - Compute the rotation angle between the start and the current pointer positions
 * - Rotate the selected shape of the view, snapping near right angles, and redraw the view
 */
public final class RotationTouchHandler {
    /**
     * -1 means no pointer of that role is being tracked, and moves do nothing.
     */
    public int firstPointerId = -1;
    public int secondPointerId = -1;
    /**
     * Positions of both fingers when the second one touched; each move measures against these, not
     * against the previous move.
     */
    public float firstY;
    public float secondX;
    public float firstX;
    public float secondY;
    public final Listener listener;

    public RotationTouchHandler(CollageView.CollageViewHost rotationListener) {
        super();
        this.listener = rotationListener;
    }

    public final void onTouchEvent(MotionEvent event) {
        switch(event.getActionMasked()) {
            // Records the new pointer as the second finger. If either id can't be found in the
            // event, the second id is cleared so moves are ignored.
            case MotionEvent.ACTION_POINTER_DOWN:
                this.secondPointerId = event.getPointerId(event.getActionIndex());
                int firstIndex = event.findPointerIndex(this.firstPointerId);
                int secondIndex = event.findPointerIndex(this.secondPointerId);
                int pointerCount = event.getPointerCount();
                if (firstIndex >= 0 && firstIndex < pointerCount && secondIndex >= 0 && secondIndex < pointerCount) {
                    this.firstX = event.getX(firstIndex);
                    this.firstY = event.getY(firstIndex);
                    this.secondX = event.getX(secondIndex);
                    this.secondY = event.getY(secondIndex);
                } else {
                    this.secondPointerId = -1;
                }
                return;
            case MotionEvent.ACTION_DOWN:
                this.firstPointerId = event.getPointerId(event.getActionIndex());
                return;
            // Clears only the first id, which ends the gesture because moves need both ids.
            case MotionEvent.ACTION_UP:
                this.firstPointerId = -1;
                return;
            case MotionEvent.ACTION_MOVE:
                if (this.firstPointerId != -1 && this.secondPointerId != -1) {
                    int firstMoveIndex = event.findPointerIndex(this.firstPointerId);
                    int secondMoveIndex = event.findPointerIndex(this.secondPointerId);
                    int movePointerCount = event.getPointerCount();
                    if (firstMoveIndex >= 0 && firstMoveIndex < movePointerCount && secondMoveIndex >= 0 && secondMoveIndex < movePointerCount) {
                        float firstY = event.getY(event.findPointerIndex(this.firstPointerId));
                        float firstX = event.getX(event.findPointerIndex(this.firstPointerId));
                        float secondY = event.getY(event.findPointerIndex(this.secondPointerId));
                        float secondX = event.getX(event.findPointerIndex(this.secondPointerId));
                        // line1 joins the start positions and line2 the current ones; the
                        // difference of their atan2 angles is the total turn since the second
                        // finger went down.
                        float line1Y = this.secondY - this.firstY;
                        float line1X = this.secondX - this.firstX;
                        float line2Y = secondY - firstY;
                        float line2X = secondX - firstX;
                        float angle1 = (float) Math.atan2(line1Y, line1X);
                        float angle2 = (float) Math.atan2(line2Y, line2X);
                        float toDegrees = (float) Math.toDegrees(angle1 - angle2);
                        // Brings the angle into -180..180: 350 becomes -10 and -200 becomes 160.
                        float angle = toDegrees % 360.0f;
                        if (angle < -180.0f) {
                            angle += 360.0f;
                        }
                        if (angle > 180.0f) {
                            angle -= 360.0f;
                        }
                        Listener listener = this.listener;
                        if (listener != null) {
                            // The listener must be a CollageView.CollageViewHost, since it is cast
                            // to one here.
                            CollageView view = ((CollageView.CollageViewHost) listener).collageView;
                            if (view.selectedIndex >= 0) {
                                // The selected shape is looked up again from the current template
                                // before each rotation.
                                view.selectedShape = view.templates.get(view.templateIndex).shapes[view.selectedIndex];
                                float shapeAngle = view.getMatrixAngle(view.selectedShape.transform);
                                // snap the shape to 0, 90 and 180 degrees when the rotation comes within 4 degrees
                                if (shapeAngle != 180.0f && shapeAngle != -180.0f || !(Math.abs(view.previousAngle - angle) < 4.0f)) {
                                    view.snapped = false;
                                    // Each check compares shapeAngle - previousAngle + angle with
                                    // a target and sets angle so that sum hits it exactly.
                                    // shapeAngle 88, previousAngle 10 and angle 11 give 89, within
                                    // 4 of 90, so angle becomes 12. Later checks override earlier
                                    // ones.
                                    if (Math.abs(shapeAngle - view.previousAngle + angle) < 4.0f) {
                                        angle = view.previousAngle - shapeAngle;
                                        view.snapped = true;
                                    }
                                    if (Math.abs(90.0f - (shapeAngle - view.previousAngle + angle)) < 4.0f) {
                                        angle = view.previousAngle + 90.0f - shapeAngle;
                                        view.snapped = true;
                                    }
                                    if (Math.abs(180.0f - (shapeAngle - view.previousAngle + angle)) < 4.0f) {
                                        angle = view.previousAngle + 180.0f - shapeAngle;
                                        view.snapped = true;
                                    }
                                    if (Math.abs(-180.0f - (shapeAngle - view.previousAngle + angle)) < 4.0f) {
                                        angle = view.previousAngle - 180.0f - shapeAngle;
                                        view.snapped = true;
                                    }
                                    if (Math.abs(-90.0f - (shapeAngle - view.previousAngle + angle)) < 4.0f) {
                                        angle = view.previousAngle - 90.0f - shapeAngle;
                                        view.snapped = true;
                                    }
                                    // Applies only the change since the last move, then stores
                                    // this move's angle as the base for the next one.
                                    view.selectedShape.rotate(view.previousAngle - angle);
                                    view.previousAngle = angle;
                                    view.invalidate();
                                    view.requestLayout();
                                } else {
                                    view.snapped = true;
                                }
                            }
                        }
                    }
                }

                return;
            // Clears the second finger, so rotation stops until another pointer goes down.
            case MotionEvent.ACTION_POINTER_UP:
                this.secondPointerId = -1;
                return;
            case MotionEvent.ACTION_CANCEL:
                this.firstPointerId = -1;
                this.secondPointerId = -1;
                return;
            default:
                return;
        }
    }

    public interface Listener {
    }
}
