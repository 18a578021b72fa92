/*
 * Generic supplier interface; each implementer decides whether get() returns new or shared values.
 */
package app.provider;

/**
 * Supplies a value of type T on each get().
 */
public interface ValueProvider<T> {
    T get();
}
