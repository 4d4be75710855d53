/*
 * Converts density-independent pixels to pixels for the given display metrics; at density 2.0,
 * 16dp gives 32px.
 */
package app.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public abstract class DimensionUtils {

    public static float dpToPx(float dp, DisplayMetrics dm){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
    }

}
