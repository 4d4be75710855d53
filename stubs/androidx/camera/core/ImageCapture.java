// Stand-in for CameraX (androidx.camera), which no registry here serves: a plain device with a back
// camera, torch and zoom; only the members the app calls.
package androidx.camera.core;

import androidx.camera.core.resolutionselector.ResolutionSelector;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int CAPTURE_MODE_ZERO_SHUTTER_LAG = 2;

    private ImageCapture() {
    }

    /** Receives a captured image in memory, or the error that stopped the capture. */
    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    /**
     * Every setter ignores its argument, unlike CameraX, whose builder applies each setting to the
     * built ImageCapture.
     */
    public static final class Builder {
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setResolutionSelector(ResolutionSelector resolutionSelector) {
            return this;
        }

        public Builder setJpegQuality(int jpegQuality) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
