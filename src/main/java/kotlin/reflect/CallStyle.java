/*
 * Enumerates two call styles: call by name and positional call.
 */
package kotlin.reflect;

public enum CallStyle {
    CALL_BY_NAME,
    POSITIONAL_CALL
}
