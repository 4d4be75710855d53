/*
 * Single-method contract that builds a ResponseBody from a CacheRequest.
 */
package app.net.cache;

import request.CacheRequest;

public interface ResponseFactory {
    ResponseBody createResponse(CacheRequest cacheRequest);
}
