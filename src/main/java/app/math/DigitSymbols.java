/*
 * Holds a shared fixed-size list of digit characters for lookups.
 */
package app.math;

import java.util.Arrays;
import java.util.List;

public abstract class DigitSymbols {
    public static final List<Character> digits = Arrays.asList('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '0');
}
