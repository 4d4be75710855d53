/*
 * Holds the default request code constant, which is zero.
 */
package app.settings2;

public final class DialogRequests {
    public static final int DEFAULT_REQUEST = 0;
}
