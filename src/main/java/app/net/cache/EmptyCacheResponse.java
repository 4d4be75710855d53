/*
 * A CacheResponseBase subclass that adds no fields or behaviour.
 */
package app.net.cache;

final public class EmptyCacheResponse extends CacheResponseBase {
}
