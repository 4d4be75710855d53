/*
 * Initializing this interface creates DEFAULT_FACTORY and, through initialize, constructs a
 * CacheOptions it does not keep.
 */
package app.net.cache;

import options.CacheOptions;

public interface CallFactory {
    DefaultCallFactory DEFAULT_FACTORY = new DefaultCallFactory();
    boolean initialized = initialize();
    static boolean initialize() {
        new CacheOptions(null, 1, null);
        return true;
    }

    Response createCall(Request request, ResponseBody cachedBody);

}
