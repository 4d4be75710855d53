/*
 * The declaration order sets the severity, and LogSink compares levels by this ordinal.
 */
package logging;

/**
 * Lowest level a logger writes; levels below it are skipped.
 */
public enum LogLevel {
    Debug, Info, Warn, Error
}
