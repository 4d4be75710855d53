/*
 * An empty HandlerDefaults implementation, used as the shared DEFAULT_HANDLER.
 */
package app.net.cache;

final public class NoOpHandler implements HandlerDefaults {}
