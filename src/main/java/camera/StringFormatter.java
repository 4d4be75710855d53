/*
 * Static string-concatenation helpers. startBuilder returns its StringBuilder still open, so
 * callers can keep appending to it.
 */
package camera;

/**
 * Small string helpers.
 */
public class StringFormatter {

    /** The number between a prefix and a suffix, e.g. 3 in "×10<sup><small>" "</small></sup>". */
    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** A builder holding prefix, first, middle, second and suffix, e.g. "Padding(left=" 1 ", top=" 2 ", right=". */
    public static StringBuilder startBuilder(String prefix, int first, String middle, String suffix, int second) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(middle);
        builder.append(second);
        builder.append(suffix);
        return builder;
    }
}
