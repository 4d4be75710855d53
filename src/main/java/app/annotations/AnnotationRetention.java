/*
 * Enumerates three retention levels: runtime, binary and source.
 */
package app.annotations;

public enum AnnotationRetention {
    RUNTIME,
    BINARY,
    SOURCE
}
