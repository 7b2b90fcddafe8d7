/*
 * Describes a request by id and headers, with its body held either as a readable source or as raw
 * bytes. resolveBodySink returns a source for whichever body is present, preferring bodySink.
 * toBuilder copies the id, body and headers into a mutable Builder.
 */
package app.http;

import okio.BufferedSource;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

public final class RawHttpRequest {
    public final int id;
    public final List<HttpHeader> headers;
    public final BufferedSource bodySink;
    public final ByteString bodyBytes;

    public RawHttpRequest(int id,
            ArrayList<HttpHeader> headers,
            BufferedSource bodySink,
            ByteString bodyBytes) {
        this.id = id;
        this.headers = headers;
        this.bodySink = bodySink;
        this.bodyBytes = bodyBytes;
    }

    public RawHttpRequest() {
        throw null;
    }

    public final BufferedSource resolveBodySink() {
        if (bodySink != null) return bodySink;
        // With only bytes present, each call fills a fresh Buffer, so every caller gets its own
        // readable source; with neither body set, null is returned.
        if (bodyBytes != null) {
            var buffer = new okio.Buffer();
            buffer.write(bodyBytes);
            return buffer;
        }

        return null;
    }

    public final Builder toBuilder() {
        var builder = new Builder(id);
        if (bodySink != null) {
            // The new builder has no body yet, so this check passes when bodySink is copied.
            if (!(builder.bodySink == null && builder.bodyBytes == null))
            throw new IllegalStateException("body() can only be called once".toString());
            builder.bodySink = bodySink;
        }
        if (bodyBytes != null) {
            // If both bodySink and bodyBytes are set, bodySink was just copied, so this check
            // throws IllegalStateException; only one body form can be carried over.
            if (!(builder.bodySink == null && builder.bodyBytes == null))
            throw new IllegalStateException("body() can only be called once".toString());
            builder.bodyBytes = bodyBytes;
        }

        builder.headers.addAll(headers);
        return builder;
    }

    /**
     * Keeps the id fixed while headers and one body form are filled in.
     */
    public static final class Builder {
        public final int id;
        public final ArrayList headers;
        public BufferedSource bodySink;
        public ByteString bodyBytes;

        public Builder(int id) {
            this.id = id;
            headers = new ArrayList();
        }
    }
}
