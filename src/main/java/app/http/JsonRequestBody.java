package app.http;

import java.io.IOException;

import okio.ByteString;

public final class JsonRequestBody implements RequestBody {
    public final ByteString content;
    public final long contentLength;

    public JsonRequestBody(ByteString content) {
        this.content = content;
        // Length is fixed here from the content and returned unchanged by getContentLength.
        this.contentLength = content.g();
    }

    @Override
    public final void writeTo(nc1.g_2 sink) throws IOException {
        sink.Z0(content);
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
