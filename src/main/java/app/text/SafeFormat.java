/*
 * Formats strings with the US locale and never lets a formatting failure escape: on a
 * RuntimeException it returns a readable report naming the exception, the format and each argument
 * instead.
 */
package app.text;

import java.util.Locale;

@SuppressWarnings("unused")
final public class SafeFormat
{
    /** @noinspection SpellCheckingInspection*/
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static final int DEFAULT = 0;

    public static String format(String format, Object... args)
    {
        try {
            return String.format(Locale.US, format, args);
        } catch (RuntimeException e) {
            // For example format("%d", "x") fails and yields the exception text followed by
            // format='%d', arg[0]='x'.
            String out = "Error formatting string: " + describeThrowable(e) + ", format=" + describeValue(format);
            for (int i = 0; i < args.length; i++) {
                out += ", arg[" + i + "]=" + describeValue(args[i]);
            }
            return out;
        }
    }

    public static String describeValue(Object arg)
    {
        if (arg == null) {
            return "(null)";
        } else {
            try {
                return "'" + arg.toString() + "'";
            } catch (RuntimeException e) {
                return "(" + describeThrowable(e) + ")";
            }
        }
    }

    public static String describeThrowable(Throwable throwable)
    {
        // Throwable's string already carries the message when one is present, so only a missing
        // message gets an explicit note.
        return throwable + (throwable.getMessage() != null ? "" : ": (no message supplied)");
    }
}
