/*
 * Value type holding two scale factors, one for general pixel sizes and one for text, compared
 * field by field.
 */
package app.screen;

public final class ScreenScalingFactors {
    public final float pixelScalingFactor;
    public final float textPixelScalingFactor;

    public ScreenScalingFactors(float pixelScalingFactor, float textPixelScalingFactor) {
        this.pixelScalingFactor = pixelScalingFactor;
        this.textPixelScalingFactor = textPixelScalingFactor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenScalingFactors)) {
            return false;
        }
        ScreenScalingFactors screenScalingFactors = (ScreenScalingFactors) obj;
        // With Float.compare, NaN equals NaN and 0.0 differs from -0.0, matching the
        // Float.hashCode values used in hashCode.
        return Float.compare(this.pixelScalingFactor, screenScalingFactors.pixelScalingFactor) == 0 && Float.compare(this.textPixelScalingFactor, screenScalingFactors.textPixelScalingFactor) == 0;
    }

    public final int hashCode() {
        // The general factor's hash is multiplied by 31 before the text factor's hash is added, so
        // swapping the two values normally changes the hash.
        return Float.hashCode(this.textPixelScalingFactor) + (Float.hashCode(this.pixelScalingFactor) * 31);
    }

    public final String toString() {
        return "ScreenScalingFactors(pixelScalingFactor=" + this.pixelScalingFactor + ", textPixelScalingFactor=" + this.textPixelScalingFactor + ")";
    }
}
