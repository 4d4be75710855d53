/*
 * Thin wrappers over android.os.Trace. setCounter takes the value before the name, the reverse of
 * Trace.setCounter.
 */
package app.trace;

import android.os.Trace;

public abstract class TraceUtils {

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    public static void setCounter(int value, String name) {
        Trace.setCounter(name, value);
    }
}
