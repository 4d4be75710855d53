// Stand-in for CameraX (androidx.camera), which no registry here serves: a plain device with a back
// camera, torch and zoom; only the members the app calls.
package androidx.camera.core;

public interface ZoomState {
    /** Zoom between the minimum (0) and maximum (1) ratio. */
    float getLinearZoom();
}
