package app.anim.curve;

/**
 * Fits a set of (time, point) data and returns the fitted values
 * as a function of time.
 */

public abstract class Curve {

    /**
     * @param t which point in the curve to get
     * @return the first component of the point
     */
    public abstract double getValue(double t);

    /**
     * @param t    which point in the curve to get
     * @param _pos receives the point
     */
    public abstract void getPos(double t, float[] _pos);

    public abstract void getSlope(double[] s, double t);

    public abstract void getAccel(double[] a, double t);

    public abstract double[] getTimePoints();

    /**
     * Create a Curve based on an ordered set of 2D points using the provided type
     *
     * @param type         curve type
     * @param time         the time of each point
     * @param _pos         the points
     * @return the curve constructed
     */
    static public Curve create(int type, double[] time, double[][] _pos) {
        // a single point can only be constant
        if (time.length == 1) {
            type = 2;
        }
        // Type 2 is constant, 1 linear and 0 cubic; any other type falls back to linear.
        switch (type) {
            case 2:
                ConstantCurve curve = new ConstantCurve();
                // A constant keeps only the first time and point; any further points are ignored.
                curve.v = time[0];
                // The point array is kept by reference, not copied, so later changes to it show in
                // the curve.
                curve.values = _pos[0];
                return curve;
            case 1:
                return new LinearCurve(time, _pos);
            case 0:
                return new CubicCurve(time, _pos);
        }
        return new LinearCurve(time, _pos);
    }
}
