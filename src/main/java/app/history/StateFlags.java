/*
 * Holds one public int constant whose value is zero.
 */
package app.history;

public final class StateFlags {
  public static final int value = 0;
}
