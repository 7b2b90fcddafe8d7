package app.http;

import java.io.IOException;

/**
 * A body that writes itself to a sink and reports its length and type.
 */
public interface RequestBody {

    void writeTo(nc1.g_2 sink) throws IOException;

    long getContentLength();

    String getContentType();
}
