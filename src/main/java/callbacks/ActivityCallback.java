/*
 * Implemented on the activity side; having one method, it can also be a lambda.
 */
package callbacks;

/**
 * DialogManager's link back to the activity: the text bubble dialog reports the chosen bubble
 * (-1 for none) through it.
 */
public interface ActivityCallback {
    void onBubbleSelected(int type);
}
