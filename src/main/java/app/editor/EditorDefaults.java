/*
 * Holds a single int constant, DEFAULT_STATE, whose value is 0.
 */
package app.editor;

public final class EditorDefaults {
    public static final int DEFAULT_STATE = 0;
}
