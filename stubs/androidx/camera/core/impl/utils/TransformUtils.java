// Stand-in for CameraX (androidx.camera), which no registry here serves: a plain device with a back
// camera, torch and zoom; only the members the app calls.
package androidx.camera.core.impl.utils;

import android.util.Size;

public final class TransformUtils {
    private TransformUtils() {
    }

    /**
     * Whether the two sizes have the same aspect ratio, allowing each inaccurate side one pixel of
     * rounding.
     */
    public static boolean isAspectRatioMatchingWithRoundingError(Size size1, boolean isAccurate1, Size size2, boolean isAccurate2) {
        float error1 = isAccurate1 ? 0f : 1f;
        float error2 = isAccurate2 ? 0f : 1f;
        float min1 = (size1.getWidth() - error1) / (size1.getHeight() + error1);
        float max1 = (size1.getWidth() + error1) / Math.max(size1.getHeight() - error1, 1e-3f);
        float min2 = (size2.getWidth() - error2) / (size2.getHeight() + error2);
        float max2 = (size2.getWidth() + error2) / Math.max(size2.getHeight() - error2, 1e-3f);
        return max1 >= min2 && max2 >= min1;
    }
}
