/*
 * Holds one int constant, INITIAL_STATE, whose value is zero.
 */
package app.settings;

public final class EmitStateKeys {
    public static final int INITIAL_STATE = 0;
}
