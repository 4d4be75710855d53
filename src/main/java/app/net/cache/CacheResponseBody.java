/*
 * Holds a response body already in memory: the media type, length and Buffer given to the
 * constructor are returned unchanged by the three getters, with source() handing out that same
 * Buffer on every call.
 */
package app.net.cache;

import stream.Buffer;
import stream.BufferedSource;

public final class CacheResponseBody extends PendingItem {
    public final MediaType contentType;
    public final long contentLength;
    public final Buffer source;

    public CacheResponseBody(MediaType contentType, long contentLength, Buffer source) {
        super();
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }

    @Override
    public MediaType getContentType() {
        return contentType;
    }

    @Override
    public BufferedSource source() {
        return source;
    }
}
