/*
 * Value type wrapping a width-to-height ratio as a float. It provides 16:9 and 21:9 constants and
 * a list of seven common ratios, all built once in the static initializer.
 */
package app.screen;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ScreenAspectRatio {
    public static final ScreenAspectRatioCompanion Companion = new ScreenAspectRatioCompanion(null);
    public static final float ULTRAWIDE;
    public static final List COMMON_RATIOS;
    public static final float WIDESCREEN;
    public final float value;

    static {
        float ratio = 16f / 9f;
        WIDESCREEN = ratio;
        float ultraWide = 21f / 9f;
        ULTRAWIDE = ultraWide;

        // The list is in ascending order, from 1.33 (4:3) through 1.6, 1.78, 2.0, 2.11 and 2.17 up
        // to 2.33 (21:9).
        List list = CollectionsKt.listOf(new ScreenAspectRatio(4f / 3f),
                new ScreenAspectRatio(1.6f),
                new ScreenAspectRatio(ratio),
                new ScreenAspectRatio(18f / 9f),
                new ScreenAspectRatio(19f / 9f),
                new ScreenAspectRatio(19.5f / 9f),
                new ScreenAspectRatio(21f / 9f));
        COMMON_RATIOS = list;
    }

    public ScreenAspectRatio(float value) {
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ScreenAspectRatio)) {
            return false;
        }
        // With Float.compare, NaN equals NaN and 0.0 differs from -0.0, which keeps equality
        // consistent with Float.hashCode.
        return Float.compare(this.value, ((ScreenAspectRatio) obj).value) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    public final String toString() {
        return "ScreenAspectRatio(value=" + this.value + ")";
    }
}
