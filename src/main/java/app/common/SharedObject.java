package app.common;

/**
 * An object shared by all its users (see app.shared.SharedHolder).
 */
public final class SharedObject {
}
