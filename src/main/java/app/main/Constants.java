/*
 * Holds the default mode value, zero, as a compile-time constant.
 */
package app.main;

public final class Constants {
    public static final int DEFAULT_MODE = 0;
}
