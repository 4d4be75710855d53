/*
 * Shared success result for the value zero with the flag set true.
 */
package app.math;

public abstract class ZeroValue {
    public static final CalculationResult.Success zero = new CalculationResult.Success(0, true);
}
