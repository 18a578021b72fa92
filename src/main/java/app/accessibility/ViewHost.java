package app.accessibility;

/**
 * A host of views that accessibility listeners are attached for.
 */
public interface ViewHost {
}
