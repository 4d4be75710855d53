/*
 * Formats number exponents for display.
 */
package format;

/**
 * Small formatting helpers.
 */
public class ConfigFormatter {

    /** The exponent after its marker, negative ones with the minus sign U+2212: "e−7", "e12". */
    public static String formatExponent(int exponent, String marker) {
        // An exponent of -7 takes the first branch: the marker, then U+2212, then 7, so no ASCII
        // hyphen appears.
        return exponent < 0 ? marker + "\u2212" + (-exponent) : marker + exponent;
    }
}
