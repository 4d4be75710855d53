/*
 * Follows the cause chain of a throwable down to its deepest cause.
 */
package logging;

/**
 * Finds the exception a crash report is about under its wrappers.
 */
public final class ThrowableUnwrapper {
    private ThrowableUnwrapper() {
    }

    public static Throwable unwrap(Throwable throwable) {
        Throwable current = throwable;
        // The self-cause check stops at a throwable that names itself as its cause. A chain A→B→C
        // returns C.
        while (current.getCause() != null && current.getCause() != current) {
            current = current.getCause();
        }
        return current;
    }
}
