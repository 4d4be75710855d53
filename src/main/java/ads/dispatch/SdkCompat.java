/*
 * Static wrappers that return framework values without caching them: an SDK extension level,
 * display-cutout insets, and recent process exit records.
 */
package ads.dispatch;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;

import java.util.List;

public abstract class SdkCompat {
    public static int getSdkExtensionVersion() {
        // Build.VERSION_CODES.R is 30, so this reads the extension version of the R platform.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static Insets getDisplayCutoutInsets(final WindowInsets windowInsets) {
        return windowInsets.getInsets(WindowInsets.Type.displayCutout());
    }

    public static List<ApplicationExitInfo> getProcessExitReasons(final ActivityManager activityManager, final String packageName) {
        // A pid of 0 requests records from every process of the package, and 10 caps the list
        // length; the list can hold fewer entries.
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 10);
    }
}
