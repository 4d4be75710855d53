/*
 * Holds a tag and per-level switches derived from the lowest level, and writes lines to
 * android.util.Log. Logger checks the switches before calling write.
 */
package logging;

import android.util.Log;

/**
 * Writes one logger's lines to the Android log under its tag, with flags for the enabled levels.
 */
public final class LogSink {
    public final String tag;
    public final boolean debugEnabled;
    public final boolean enabled;
    public final boolean errorEnabled;
    public final boolean infoEnabled;

    public LogSink(String tag, LogLevel level) {
        this.tag = tag;
        // A level enables itself and every level above it. Info gives a false debug switch and
        // true info, warn and error switches. enabled is the Warn switch.
        this.debugEnabled = level.compareTo(LogLevel.Debug) <= 0;
        this.infoEnabled = level.compareTo(LogLevel.Info) <= 0;
        this.enabled = level.compareTo(LogLevel.Warn) <= 0;
        this.errorEnabled = level.compareTo(LogLevel.Error) <= 0;
    }

    public void write(String level, String format, Object... args) {
        // Without arguments the format is written as it is, so a literal % in a plain message is
        // not parsed.
        String message = args.length == 0 ? format : String.format(format, args);
        switch (level) {
            case "DEBUG": Log.d(tag, message); break;
            case "INFO": Log.i(tag, message); break;
            case "WARN": Log.w(tag, message); break;
            // Any other level string, including "ERROR", writes at error priority.
            default: Log.e(tag, message);
        }
    }

    public void log(String level, String format, Object... args) {
        write(level, format, args);
    }
}
