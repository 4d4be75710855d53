/*
 * Value type pairing a screen length in pixels with the same length in dp, compared and hashed on
 * both fields.
 */
package app.screen;

public final class ScreenDimension {
    public final float sizeInDp;
    public final int sizeInPixels;

    public ScreenDimension(int sizeInPixels, float sizeInDp) {
        this.sizeInPixels = sizeInPixels;
        this.sizeInDp = sizeInDp;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenDimension)) {
            return false;
        }
        ScreenDimension screenDimension = (ScreenDimension) obj;
        return this.sizeInPixels == screenDimension.sizeInPixels && Float.compare(this.sizeInDp, screenDimension.sizeInDp) == 0;
    }

    public final int hashCode() {
        // The pixel hash is weighted by 31; for 2 px and 1.0f dp this gives 62 + 1065353216 =
        // 1065353278.
        return Float.hashCode(this.sizeInDp) + Integer.hashCode(this.sizeInPixels) * 31;
    }

    public final String toString() {
        return "ScreenDimension(sizeInPixels=" + this.sizeInPixels + ", sizeInDp=" + this.sizeInDp + ")";
    }
}
