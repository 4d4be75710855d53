/*
 * Holds a single int constant, ZERO, with the value 0.
 */
package app.editor;

public final class EditorConstants {
    public static final int ZERO = 0;
}
