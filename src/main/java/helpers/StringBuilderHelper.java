/*
 * Normalizes BigDecimal values for number text.
 */
package helpers;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Number text helpers.
 */
public class StringBuilderHelper {

    /** 1.500 gives 1.5; every zero comes back as 0 with scale 0. */
    public static BigDecimal stripTrailingZeros(BigDecimal value) {
        // Zero is found with signum, not equals, because equals also compares scale, so 0.00 does
        // not equal 0.
        return value.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : value.stripTrailingZeros();
    }
}
