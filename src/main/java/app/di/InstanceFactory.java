/*
 * Contract with one untyped get method; callers cast the returned Object themselves.
 */
package app.di;

/**
 * Creates an instance on each get().
 */
public interface InstanceFactory {
    Object get();
}
