/*
 * Contract for a request body that writes itself to an okio sink and reports its length and
 * content type.
 */
package app.http;

import java.io.IOException;

public interface RequestBody {

    void writeTo(okio.BufferedSink sink) throws IOException;

    long getContentLength();

    String getContentType();
}
