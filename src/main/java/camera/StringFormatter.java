package camera;

/**
 * Small string helpers.
 */
public class StringFormatter {

    /** The number between a prefix and a suffix, e.g. 3 in "×10<sup><small>" "</small></sup>". */
    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
