// Stand-in for OpenCV's Android loader (it binds to Android-only natives): loads the natives of the
// served desktop OpenCV instead.
package org.opencv.android;

import nu.pattern.OpenCV;

public class OpenCVLoader {
    private OpenCVLoader() {}

    public static boolean initDebug() {
        try {
            OpenCV.loadLocally();
            return true;
        } catch (RuntimeException | LinkageError e) {
            return false;
        }
    }
}
