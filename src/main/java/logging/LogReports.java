/*
 * Creates a Throwable whose stack trace starts at the code that asked for the report.
 */
package logging;

/**
 * Builds the throwable that carries a logged error report.
 */
public final class LogReports {
    private LogReports() {
    }

    /** Drops the given number of top frames (this factory and its caller's logging helper). */
    public static Throwable create(int skipFrames, String message) {
        Throwable report = new Throwable(message);
        StackTraceElement[] trace = report.getStackTrace();
        // When skipFrames is at or above the trace length, the full trace stays. A trace of 3
        // frames with a skip of 5 keeps all 3.
        if (trace.length > skipFrames) {
            StackTraceElement[] rest = new StackTraceElement[trace.length - skipFrames];
            // Copies the frames after the skipped top ones into a new, shorter array.
            System.arraycopy(trace, skipFrames, rest, 0, rest.length);
            report.setStackTrace(rest);
        }
        return report;
    }
}
