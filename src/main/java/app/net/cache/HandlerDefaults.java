/*
 * Holds one shared NoOpHandler instance as the DEFAULT_HANDLER constant.
 */
package app.net.cache;

public interface HandlerDefaults {
    NoOpHandler DEFAULT_HANDLER = new NoOpHandler();
}
