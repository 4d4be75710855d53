/*
 * Each call builds a new Logger and a new sink; nothing is cached by name.
 */
package logging;

/**
 * Creates loggers by name and lowest level.
 */
public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(String name, LogLevel level) {
        return new Logger(new LogSink(name, level));
    }
}
