// Stand-in for CameraX (androidx.camera), which no registry here serves: a plain device with a back
// camera, torch and zoom; only the members the app calls.
package androidx.camera.view.transform;

import android.graphics.Matrix;
import android.util.Size;

/** A use case output's transform: its matrix and the size of its view port. */
public final class OutputTransform {
    private final Matrix matrix;
    private final Size viewPortSize;

    public OutputTransform(Matrix matrix, Size viewPortSize) {
        this.matrix = matrix;
        this.viewPortSize = viewPortSize;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Size getViewPortSize() {
        return viewPortSize;
    }
}
