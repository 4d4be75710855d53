/*
 * Wraps a LogSink and writes a message only when the switch for its level is on. error skips write
 * so it can pass the throwable to Log.e.
 */
package logging;

import android.util.Log;

/**
 * A named logger; its sink knows the enabled levels.
 */
public final class Logger {
    public final LogSink sink;

    public Logger(LogSink sink) {
        this.sink = sink;
    }

    public void info(String message) {
        if (sink.infoEnabled) {
            // No arguments go with the message, so LogSink writes it without formatting.
            sink.write("INFO", message);
        }
    }

    /** The argument comes before its format. */
    public void debug(Object arg, String format) {
        if (sink.debugEnabled) {
            sink.write("DEBUG", format, arg);
        }
    }

    public void error(String message, Throwable throwable) {
        if (sink.errorEnabled) {
            Log.e(sink.tag, message, throwable);
        }
    }
}
