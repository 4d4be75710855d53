/*
 * Builds a 2D path through timed points, one SplineSegment per neighbouring pair, each either a
 * straight line or a quarter-ellipse arc that moves at a nearly constant speed along its length.
 * The constructor fills every segment's fields, and the getters then find the first segment whose
 * endX is at or after t and read it. For an arc they call updateAngle before any getOffset or
 * getDerivative call, because those read the sine and cosine it stores. Outside the time range
 * getValue, getPos and getSlope extend from the first or last segment, while getAccel clamps t.
 */
package app.anim.curve;

import java.util.Arrays;

public class SplineCurve extends Curve {
    /**
     * The array passed to the constructor, kept as is; entry k is where segment k starts.
     */
    public final double[] timePoints;
    /**
     * segments[k] spans timePoints[k] to timePoints[k + 1], so there is one fewer segment than
     * time points.
     */
    public final SplineSegment[] segments;
    /**
     * Being final and true, it selects extending past either end of the time range in the getters
     * below.
     */
    public final boolean monotonic = true;

    /**
     * Returns the x coordinate at t; before the first segment it extends along the start
     * direction, e.g. a line starting at t=1 with baseX 4 gives getX(1) - 2 at t=0.5.
     */
    @Override
    public double getValue(double t) {
        if (this.monotonic) {
            if (t < this.segments[0].startX) {
                double offset = t - this.segments[0].startX;
                if (this.segments[0].linear) {
                    return this.segments[0].getX(this.segments[0].startX) + offset * this.segments[0].baseX;
                } else {
                    // Only arc segments have a table, so updateAngle runs after the linear check;
                    // at startX it yields the start point and the tangent there for either arc
                    // direction.
                    this.segments[0].updateAngle(this.segments[0].startX);
                    return this.segments[0].getOffsetX() + offset * this.segments[0].getDerivativeX();
                }
            }
            // Past the end, extend along the end direction; a line uses baseX, e.g. a line from x=0
            // to x=10 over t 0..2 has baseX 5, so t=3 gives 15.
            if (t > this.segments[this.segments.length - 1].endX) {
                double offset = t - this.segments[segments.length - 1].endX;
                if (this.segments[this.segments.length - 1].linear) {
                    return this.segments[this.segments.length - 1].getX(this.segments[segments.length - 1].endX) + offset * this.segments[segments.length - 1].baseX;
                }
                this.segments[this.segments.length - 1].updateAngle(this.segments[this.segments.length - 1].endX);
                return this.segments[this.segments.length - 1].getOffsetX() + offset * this.segments[this.segments.length - 1].getDerivativeX();
            }
        } else {
            // clamp t to the defined range
            if (t < this.segments[0].startX) {
                t = this.segments[0].startX;
            } else if (t > this.segments[this.segments.length - 1].endX) {
                t = this.segments[segments.length - 1].endX;
            }
        }
        // Segments are in time order, so the first whose endX is at or after t contains it; a line
        // reads getX, an arc reads the stored sine after updateAngle.
        for (int i = 0; i < this.segments.length; i++) {
            if (t <= this.segments[i].endX) {
                if (this.segments[i].linear) {
                    return this.segments[i].getX(t);
                }
                this.segments[i].updateAngle(t);
                return this.segments[i].getOffsetX();
            }
        }
        // Reached when no comparison above holds, for example when t is NaN, since every
        // comparison with NaN is false.
        return Double.NaN;
    }

    /**
     * Writes the 2D point at t into out[0] and out[1], narrowed to float; out needs at least two
     * entries.
     */
    @Override
    public void getPos(double t, float[] out) {
        double offset;
        if (this.monotonic) {
            if (t < this.segments[0].startX) {
                offset = t - this.segments[0].startX;
                if (this.segments[0].linear) {
                    out[0] = (float) (this.segments[0].getX(this.segments[0].startX) + offset * this.segments[0].baseX);
                    out[1] = (float) (this.segments[0].getY(this.segments[0].startX) + offset * this.segments[0].baseY);
                    return;
                } else {
                    this.segments[0].updateAngle(this.segments[0].startX);
                    out[0] = (float) (this.segments[0].getOffsetX() + offset * this.segments[0].getDerivativeX());
                    out[1] = (float) (this.segments[0].getOffsetY() + offset * this.segments[0].getDerivativeY());
                    return;
                }
            }
            if (t > this.segments[segments.length - 1].endX) {
                offset = t - this.segments[segments.length - 1].endX;
                SplineSegment segment1 = this.segments[this.segments.length - 1];
                double lastVelocityX = segment1.baseX;
                double lastVelocityY = segment1.baseY;
                if (this.segments[segments.length - 1].linear) {
                    SplineSegment segment2 = this.segments[this.segments.length - 1];
                    double lastX = segment2.getX(segment2.endX);
                    out[0] = (float) (lastX + offset * lastVelocityX);
                    double lastY = this.segments[this.segments.length - 1].getY(this.segments[segments.length - 1].endX);
                    out[1] = (float) (lastY + offset * lastVelocityY);
                    return;
                }
                // Past the end of an arc, updateAngle clamps its time fraction, so out gets the
                // arc's end point and offset is not applied.
                SplineSegment last = this.segments[this.segments.length - 1];
                last.updateAngle(t);
                out[0] = (float) this.segments[segments.length - 1].getOffsetX();
                out[1] = (float) this.segments[segments.length - 1].getOffsetY();
                return;
            }
        } else {
            // clamp t to the defined range
            if (t < this.segments[0].startX) {
                t = this.segments[0].startX;
            } else if (t > this.segments[this.segments.length - 1].endX) {
                t = this.segments[segments.length - 1].endX;
            }
        }
        for (int i = 0; i < this.segments.length; i++) {
            if (t <= this.segments[i].endX) {
                if (this.segments[i].linear) {
                    out[0] = (float) this.segments[i].getX(t);
                    out[1] = (float) this.segments[i].getY(t);
                } else {
                    this.segments[i].updateAngle(t);
                    out[0] = (float) this.segments[i].getOffsetX();
                    out[1] = (float) this.segments[i].getOffsetY();
                }
                return;
            }
        }
    }

    /**
     * Fills slope with the same position values getPos computes, in double precision, using the
     * same before, after and in-range cases.
     */
    @Override
    public void getSlope(double[] slope, double t) {
        double offset;
        if (this.monotonic) {
            if (t < this.segments[0].startX) {
                offset = t - this.segments[0].startX;
                if (this.segments[0].linear) {
                    slope[0] = this.segments[0].getX(this.segments[0].startX) + offset * this.segments[0].baseX;
                    slope[1] = this.segments[0].getY(this.segments[0].startX) + offset * this.segments[0].baseY;
                    return;
                } else {
                    this.segments[0].updateAngle(this.segments[0].startX);
                    slope[0] = this.segments[0].getOffsetX() + offset * this.segments[0].getDerivativeX();
                    slope[1] = this.segments[0].getOffsetY() + offset * this.segments[0].getDerivativeY();
                    return;
                }
            }
            if (t > this.segments[this.segments.length - 1].endX) {
                offset = t - this.segments[segments.length - 1].endX;
                SplineSegment segment1 = this.segments[this.segments.length - 1];
                double lastVelocityX = segment1.baseX;
                double lastVelocityY = segment1.baseY;
                if (this.segments[segments.length - 1].linear) {
                    SplineSegment last = this.segments[this.segments.length - 1];
                    double lastX = last.getX(last.endX);
                    slope[0] = lastX + offset * lastVelocityX;
                    double lastY = this.segments[this.segments.length - 1].getY(this.segments[segments.length - 1].endX);
                    slope[1] = lastY + offset * lastVelocityY;
                    return;
                }
                // updateAngle(t) clamps to the arc's end, then offset times the end tangent is
                // added to the end point.
                this.segments[this.segments.length - 1].updateAngle(t);
                slope[0] = this.segments[this.segments.length - 1].getOffsetX() + offset * this.segments[this.segments.length - 1].getDerivativeX();
                slope[1] = this.segments[this.segments.length - 1].getOffsetY() + offset * this.segments[this.segments.length - 1].getDerivativeY();
                return;
            }
        } else {
            // clamp t to the defined range
            if (t < this.segments[0].startX) {
                t = this.segments[0].startX;
            }
            if (t > this.segments[this.segments.length - 1].endX) {
                t = this.segments[segments.length - 1].endX;
            }
        }
        for (int i = 0; i < this.segments.length; i++) {
            if (t <= this.segments[i].endX) {
                if (this.segments[i].linear) {
                    slope[0] = this.segments[i].getX(t);
                    slope[1] = this.segments[i].getY(t);
                } else {
                    this.segments[i].updateAngle(t);
                    slope[0] = this.segments[i].getOffsetX();
                    slope[1] = this.segments[i].getOffsetY();
                }
                return;
            }
        }
    }

    /**
     * Writes the segment velocity at t after clamping t into the range: baseX and baseY for a
     * line, the speed-scaled tangent for an arc. Example: a line from (0,0) to (6,8) over 2 time
     * units gives 3 and 4.
     */
    @Override
    public void getAccel(double[] acceleration, double t) {
        // clamp t to the defined range
        if (t < this.segments[0].startX) {
            t = this.segments[0].startX;
        } else if (t > this.segments[this.segments.length - 1].endX) {
            t = this.segments[segments.length - 1].endX;
        }
        for (int i = 0; i < this.segments.length; i++) {
            if (t <= this.segments[i].endX) {
                if (this.segments[i].linear) {
                    acceleration[0] = this.segments[i].baseX;
                    acceleration[1] = this.segments[i].baseY;
                } else {
                    this.segments[i].updateAngle(t);
                    acceleration[0] = this.segments[i].getDerivativeX();
                    acceleration[1] = this.segments[i].getDerivativeY();
                }
                return;
            }
        }
    }

    /**
     * Create a Curve based on an ordered set of 2D points, one segment per pair of neighbouring time points.
     *
     * @param curveType  the type of each segment
     * @param timePoints the time of each point
     * @param valueSets  the 2D point at each time
     */

    public SplineCurve(int[] curveType, double[] timePoints, double[][] valueSets) {
        // curveType needs at least timePoints.length - 1 entries and each valueSets row at least
        // two; a single time point gives zero segments.
        this.timePoints = timePoints;
        segments = new SplineSegment[this.timePoints.length - 1];
        // arc direction, alternated by type 3 segments
        int arcMode = 1;
        // mode 3 means a line; 1 and 2 are arc directions, and 1 marks the segment reversed. A
        // type outside 0 to 3 keeps the previous segment's mode, starting from 1.
        int mode = 1;
        for (int k = 0; k < segments.length; k++) {
            switch (curveType[k]) {
                case 0 -> {
                    mode = 3;

                }
                case 1 -> {
                    arcMode = 1;
                    mode = arcMode;

                }
                case 2 -> {
                    arcMode = 2;
                    mode = arcMode;

                }
                // Type 3 flips the last arc direction, e.g. types {3, 3, 1, 3} give modes 2, 1, 1,
                // 2.
                case 3 -> {
                    if (arcMode != 1) {
                        arcMode = 1;
                    } else {
                        arcMode = 2;
                    }
                    mode = arcMode;

                }
            }
            double t1 = this.timePoints[k];
            double t2 = this.timePoints[k + 1];
            double[] y1 = valueSets[k];
            double x1 = y1[0];
            double y1_ = y1[1];
            double[] y2 = valueSets[k + 1];
            double x2 = y2[0];
            double y2_ = y2[1];
            segments[k] = new SplineSegment();
            SplineSegment segment = segments[k];
            segment.linear = false;
            segment.reversed = (mode == 1);
            double span = t2 - t1;
            segment.startX = t1;
            segment.endX = t2;
            // invSpan turns elapsed time into a 0 to 1 fraction in getX, getY and updateAngle.
            segment.invSpan = 1.0 / span;
            if (3 == mode) { // straight line segment
                segment.linear = true;
            }
            double dx = x2 - x1;
            double dy = y2_ - y1_;
            // An arc needs both coordinate changes to be at least 0.001; otherwise, e.g. from
            // (0,0) to (5,0.0005), the segment goes to the line branch.
            if (!segment.linear && !(Math.abs(dx) < 0.001d) && !(Math.abs(dy) < 0.001d)) {
                segment.table = new double[101];
                // Signs and base make getOffsetX/Y hit both endpoints: unreversed, angle 0 gives
                // (x1, y1_) and a right angle gives (x2, y2_); reversed, the base is (x2, y1_) and
                // the angle runs down from a right angle, reaching the same two points.
                segment.dx = dx * (segment.reversed ? -1 : 1);
                segment.dy = dy * (segment.reversed ? 1 : -1);
                segment.baseX = segment.reversed ? x2 : x1;
                segment.baseY = segment.reversed ? y1_ : y2_;
                // accumulate the arc length along the quarter ellipse
                double totalLength = 0.0;
                double prevx = 0.0;
                double prevy = 0.0;
                // Each j is one degree from 0 to 90; ARC_LENGTHS[j] gets the summed chord length
                // up to degree j on an ellipse with half-axes |dx| and |dy|, while entry 0 stays
                // zero.
                for (int j = 0; j < ARC_LENGTHS.length; j++) {
                    double v = Math.toRadians(j * 90.0 / 90);
                    double sin = Math.sin(v) * dx;
                    double cos = (y1_ - y2_) * Math.cos(v);
                    if (j > 0) {
                        totalLength += Math.hypot(sin - prevx, cos - prevy);
                        ARC_LENGTHS[j] = totalLength;
                    }
                    prevx = sin;
                    prevy = cos;
                }
                segment.arcLength = totalLength;
                // Dividing by the total makes the entries rise from 0 to 1, the sorted form the
                // binary search below needs.
                for (int j = 0; j < ARC_LENGTHS.length; j++) {
                    ARC_LENGTHS[j] /= segment.arcLength;
                }
                // fill the table mapping evenly spaced arc length fractions to angle fractions
                for (int j = 0; j < segment.table.length; j++) {
                    double pos = j / (double) (segment.table.length - 1);
                    // An exact hit maps straight to index/90; a miss returns minus the insertion
                    // point minus one, so p = -index - 2 is the entry just below pos and the angle
                    // fraction is interpolated between p and p + 1.
                    int index = Arrays.binarySearch(ARC_LENGTHS, pos);
                    if (index >= 0) {
                        segment.table[j] = index / (double) (ARC_LENGTHS.length - 1);
                    } else if (index == -1) {
                        segment.table[j] = 0;
                    } else {
                        int p = -index - 2;
                        double change = (pos - ARC_LENGTHS[p]) / (ARC_LENGTHS[p + 1] - ARC_LENGTHS[p]);
                        // For a circle, with |dx| equal to |dy|, chords are equal, so
                        // ARC_LENGTHS[j] is about j/90 and table[j] comes out about j/100, e.g.
                        // table[50] is about 0.5.
                        segment.table[j] = (p + change) / (ARC_LENGTHS.length - 1);
                    }
                }
                // speed is arc length per unit time, the length getDerivativeX/Y rescale the
                // tangent to.
                segment.speed = segment.arcLength * segment.invSpan;
            } else { // this is a line
                segment.linear = true;
                // For a line, startY and endY hold the x values and scaleStart and scaleEnd the y
                // values that getX and getY interpolate between by time fraction.
                segment.startY = x1;
                segment.endY = x2;
                segment.scaleStart = y1_;
                segment.scaleEnd = y2_;
                segment.arcLength = Math.hypot(dy, dx);
                segment.speed = segment.arcLength * segment.invSpan;
                // baseX and baseY are the velocity per unit time; the getters use them to extend
                // the line past either end and getAccel returns them.
                segment.baseX = dx / span;
                segment.baseY = dy / span;
            }
        }
    }

    @Override
    public double[] getTimePoints() {
        // Returns the array given to the constructor itself, so changes made through it are seen
        // by this curve.
        return timePoints;
    }
}
