// Stand-in for CameraX (androidx.camera), which no registry here serves: a plain device with a back
// camera, torch and zoom; only the members the app calls.
package androidx.camera.view.transform;

import android.graphics.Matrix;
import android.graphics.RectF;

/** Maps coordinates of one use case output to another's, through their transforms. */
public final class CoordinateTransform {
    private final Matrix matrix = new Matrix();

    public CoordinateTransform(OutputTransform source, OutputTransform target) {
        source.getMatrix().invert(matrix);
        matrix.postConcat(target.getMatrix());
    }

    public void mapRect(RectF rect) {
        matrix.mapRect(rect);
    }
}
