// Stand-in for CameraX (androidx.camera), which no registry here serves: a plain device with a back
// camera, torch and zoom; only the members the app calls.
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
