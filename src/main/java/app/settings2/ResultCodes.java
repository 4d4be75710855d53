/*
 * Holds the default result code constant, which is zero.
 */
package app.settings2;

public final class ResultCodes {
    public static final int DEFAULT_RESULT = 0;
}
