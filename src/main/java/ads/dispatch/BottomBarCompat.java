/*
 * Static one-line wrappers around framework calls on job builders, display cutouts and bottom app
 * bar outlines. Each one acts on the object passed in and returns nothing, and each dereferences
 * its argument, so a null throws NullPointerException.
 */
package ads.dispatch;

import android.app.job.JobInfo;
import android.graphics.Color;
import android.net.NetworkRequest;
import android.view.DisplayCutout;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class BottomBarCompat {
    public static void setImportantWhileForeground(final JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void setRequiredNetwork(final JobInfo.Builder builder, final NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    // The returned value is not used.
    public static void readSafeInsetBottom(final DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }

    public static void resetAmbientShadowColor(final BottomAppBar bottomAppBar) {
        // Color.TRANSPARENT has zero alpha, so the outline shadow in this color is not visible;
        // the spot shadow below is cleared the same way.
        bottomAppBar.setOutlineAmbientShadowColor(Color.TRANSPARENT);
    }

    public static void resetSpotShadowColor(final BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineSpotShadowColor(Color.TRANSPARENT);
    }
}
