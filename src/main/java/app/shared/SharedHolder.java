/*
 * Holds one SharedObject, created when this class is first initialized.
 */
package app.shared;

import app.common.SharedObject;

public final class SharedHolder {
    public static final SharedObject sharedInstance = new SharedObject();
}
