// Stand-in for CameraX (androidx.camera), which no registry here serves: a plain device with a back
// camera, torch and zoom; only the members the app calls.
package androidx.camera.core;

import android.util.Rational;

/** The visible part of the camera output, shared by the use cases of a group. */
public final class ViewPort {
    /**
     * Keeps neither argument, whereas CameraX's viewport returns its aspect ratio and rotation.
     */
    public ViewPort(Rational aspectRatio, int rotation) {
    }
}
