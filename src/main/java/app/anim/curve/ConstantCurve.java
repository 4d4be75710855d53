/*
 * Returns one fixed point whatever t is: values holds the point and v its time, both set by
 * Curve.create when given a single point, and getAccel writes zeros.
 */
package app.anim.curve;

public final class ConstantCurve extends Curve {
    public double v;
    public double[] values;

    public ConstantCurve() {
    }

    @Override
    public double getValue(double t) {
        return this.values[0];
    }

    @Override
    public void getPos(double t, float[] pos) {
        for (int i = 0; i < this.values.length; i++) {
            pos[i] = (float) this.values[i];
        }
    }

    @Override
    public void getSlope(double[] slope, double t) {
        // Copies values into slope unchanged; slope needs at least values.length entries.
        System.arraycopy(this.values, 0, slope, 0, this.values.length);
    }

    @Override
    public void getAccel(double[] accel, double a) {
        for (int i = 0; i < this.values.length; i++) {
            accel[i] = 0.0;
        }
    }

    @Override
    public double[] getTimePoints() {
        return new double[]{this.v};
    }
}
