// Stand-in for CameraX (androidx.camera), which no registry here serves: a plain device with a back
// camera, torch and zoom; only the members the app calls.
package androidx.camera.view.transform;

import android.graphics.Matrix;
import android.util.Size;

import androidx.camera.core.ImageProxy;

/** Gives a captured image's transform: its own pixels, unrotated, as the view port. */
public final class ImageProxyTransformFactory {
    public OutputTransform getOutputTransform(ImageProxy imageProxy) {
        return new OutputTransform(new Matrix(), new Size(imageProxy.getWidth(), imageProxy.getHeight()));
    }
}
