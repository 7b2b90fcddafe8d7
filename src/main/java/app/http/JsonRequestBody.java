/*
 * Serves a fixed byte string as a JSON request body, writing all of it into the sink on each
 * writeTo call.
 */
package app.http;

import java.io.IOException;

import okio.ByteString;

public final class JsonRequestBody implements RequestBody {
    public final ByteString content;
    public final long contentLength;

    public JsonRequestBody(ByteString content) {
        this.content = content;
        // The length is read once from the byte string's size, so getContentLength always matches
        // what writeTo writes.
        this.contentLength = content.size();
    }

    @Override
    public final void writeTo(okio.BufferedSink sink) throws IOException {
        sink.write(content);
    }

    @Override
    public final long getContentLength() {
        return contentLength;
    }

    @Override
    public final String getContentType() {
        return "application/json";
    }
}
