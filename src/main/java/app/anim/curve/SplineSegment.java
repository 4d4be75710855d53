/*
 * Holds one piece of a SplineCurve: a line that interpolates its end values by time fraction, or a
 * quarter-ellipse arc. For an arc, updateAngle turns a time into an angle through table and stores
 * its sine and cosine, which getOffsetX/Y and getDerivativeX/Y then read, so it must be called
 * first for each new time.
 */
package app.anim.curve;

/**
 * One segment of a spline curve: either a straight line or a quarter-ellipse arc.
 */
public final class SplineSegment {
    public double[] table;
    public double startX;
    public double endX;
    public double invSpan;
    public double startY;
    public double endY;
    public double scaleStart;
    public double scaleEnd;
    public boolean reversed;
    public boolean linear;
    /**
     * Scratch for cumulative chord lengths at each whole degree 0 to 90, shared by all segments
     * and overwritten by SplineCurve's constructor for each arc.
     */
    public static final double[] ARC_LENGTHS = new double[91];
    public double dx;
    public double dy;
    public double baseX;
    public double baseY;
    public double sinAngle;
    public double cosAngle;
    public double arcLength;
    public double speed;


    /**
     * Tangent of the arc at the stored angle, rescaled to length speed and flipped when reversed,
     * since a reversed arc's angle falls as time rises.
     */
    public double getDerivativeX() {
        double d = dx * cosAngle;
        double d2 = -dy * sinAngle;
        double scale = speed / Math.hypot(d, d2);
        return (reversed ? -d : d) * scale;
    }

    public double getDerivativeY() {
        double d = dx * cosAngle;
        double d2 = -dy * sinAngle;
        double scale = speed / Math.hypot(d, d2);
        return (reversed ? -d2 : d2) * scale;
    }

    public double getX(double t) {
        double y1 = (t - startX) * invSpan;
        return startY + (endY - startY) * y1;
    }

    public double getY(double t) {
        double y1 = (t - startX) * invSpan;
        return scaleStart + (scaleEnd - scaleStart) * y1;
    }

    public double getOffsetX() {
        return baseX + dx * sinAngle;
    }

    public double getOffsetY() {
        return baseY + dy * cosAngle;
    }

    // maps the key through the arc length table to an angle on the quarter ellipse
    public void updateAngle(double key) {
        // A reversed arc counts time back from endX; fractions outside 0 to 1 pin to the ends, and
        // e.g. 0.255 reads halfway between table[25] and table[26].
        double y1 = reversed ? endX - key : key - startX;
        y1 = y1 * invSpan;
        double ratio;
        if (y1 <= 0.0) {
            ratio = 0.0;
        } else if (y1 >= 1.0) {
            ratio = 1.0;
        } else {
            int index = (int) (y1 * (table.length - 1));
            double ratio1 = table[index];
            ratio = ratio1 + (table[index + 1] - ratio1) * (y1 * (table.length - 1) - index);
        }
        double angle = ratio * Math.PI / 2;
        sinAngle = Math.sin(angle);
        cosAngle = Math.cos(angle);
    }
}
