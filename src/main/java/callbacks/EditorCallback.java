package callbacks;

/**
 * Marker for the image editor's link back to the activity; the editor casts it to
 * MainActivity.EditorListener to reach the activity.
 */
public interface EditorCallback {
}
