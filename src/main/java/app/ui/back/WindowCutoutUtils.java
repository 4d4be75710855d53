/*
 * Writes the raw value 3 into the given params' layoutInDisplayCutoutMode field.
 */
package app.ui.back;

import android.view.WindowManager;

public abstract class WindowCutoutUtils {
    public static void setShortEdgesCutoutMode(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 3;
    }
}
